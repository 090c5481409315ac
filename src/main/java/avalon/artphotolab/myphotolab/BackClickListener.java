/*
 * Routes a click on its view to the main editing activity's onBackPressed, as the system back key
 * would.
 */
package avalon.artphotolab.myphotolab;

import android.view.View;

class BackClickListener implements View.OnClickListener{

	final MPL_MainActivityOther activity;
	
	BackClickListener(MPL_MainActivityOther activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
	
}
