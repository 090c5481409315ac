/*
 * Routes a click on its view to the creations activity's onBackPressed, which finishes that
 * screen.
 */
package avalon.artphotolab.myphotolab;

import android.view.View;

class BackButtonListener implements View.OnClickListener{
	
	final MPL_MyCreationActivity activity;

	BackButtonListener(MPL_MyCreationActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
