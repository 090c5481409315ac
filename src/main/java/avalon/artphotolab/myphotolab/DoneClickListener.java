package avalon.artphotolab.myphotolab;

import android.view.View;

class DoneClickListener implements View.OnClickListener{

	final MPL_MainActivityOther activity;
	
	DoneClickListener(MPL_MainActivityOther activity){
		this.activity = activity;
	}
	
	/**
	 * toolbarButton may be null, hence the check. The tag delete button, borders and edit panels
	 * are all hidden before saveAndShare runs.
	 */
	@Override
	public void onClick(View v) {
		if(activity.toolbarButton != null){
            activity.toolbarButton.setVisibility(View.INVISIBLE);
        }

       activity.clearBorders();

       activity.hideEditPanels();

       activity.saveAndShare();
	}

}
