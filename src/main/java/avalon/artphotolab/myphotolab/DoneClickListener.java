package avalon.artphotolab.myphotolab;

import android.view.View;

class DoneClickListener implements View.OnClickListener{

	final MPL_MainActivityOther activity;
	
	DoneClickListener(MPL_MainActivityOther activity){
		this.activity = activity;
	}
	
	/**
	 * tagDeleteButton may be null, hence the check. The tag delete button, borders and edit panels
	 * are all hidden before saveAndShare runs.
	 */
	@Override
	public void onClick(View v) {
		if(activity.tagDeleteButton != null){
            activity.tagDeleteButton.setVisibility(View.INVISIBLE);
        }

       activity.clearBorders();

       activity.hideEditPanels();

       activity.saveAndShare();
	}

}
