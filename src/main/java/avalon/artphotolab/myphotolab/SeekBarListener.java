/*
 * Stores each seek bar position in the activity's intensity field and applies the effect once,
 * when the user lets go of the bar.
 */
package avalon.artphotolab.myphotolab;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener{

	final MPL_MainActivityOther activity;
	
	SeekBarListener(MPL_MainActivityOther activity){
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		activity.intensity = progress;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Passes intensity plus one, so a progress of 0 applies level 1.
		activity.applyEffect(activity.intensity + 1);
	}
	
}
