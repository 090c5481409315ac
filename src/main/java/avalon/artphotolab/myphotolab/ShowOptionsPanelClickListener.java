package avalon.artphotolab.myphotolab;

import android.view.View;

class ShowOptionsPanelClickListener implements View.OnClickListener {

	final MPL_MainActivityOther activity;
	
	ShowOptionsPanelClickListener(MPL_MainActivityOther activity){
		this.activity = activity;
	}
	
	/**
	 * Returns to the options panel, hiding the frame and effect strips, the back-to-edit button
	 * and the main seek bar.
	 */
	@Override
	public void onClick(View v) {
		activity.frameScroll.setVisibility(View.GONE);
        activity.effectScroll.setVisibility(View.GONE);
        activity.optionsLayout.setVisibility(View.VISIBLE);
        activity.backEditButton.setVisibility(View.GONE);
        activity.mainSeekBar.setVisibility(View.GONE);
	}
	
}
