/*
 * Advances a DotsProgressBar's active dot, redraws the bar and reposts itself after 300 ms through
 * the bar's handler, so the dot sweeps back and forth.
 */
package avalon.artphotolab.myphotolab;

class DotsAnimator implements Runnable {
	final DotsProgressBar progressBar;
	
	DotsAnimator(DotsProgressBar progressBar){
		this.progressBar = progressBar;
	}
	
	@Override
	public void run() {
		progressBar.activeIndex += progressBar.step;
		
		if(progressBar.activeIndex < 0) {
			progressBar.activeIndex = 1;
			progressBar.step = 1;
		} else if(progressBar.activeIndex > progressBar.dotsCount - 1) {
			if(progressBar.dotsCount - 2 >= 0) {
				progressBar.activeIndex = progressBar.dotsCount - 2;
				progressBar.step = -1;
			} else {
				progressBar.activeIndex = 0;
				progressBar.step = 1;
			}
		}
		
		progressBar.invalidate();
		progressBar.handler.postDelayed(progressBar.animator, 300);
	}

}
