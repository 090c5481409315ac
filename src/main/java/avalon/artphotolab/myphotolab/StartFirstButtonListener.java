package avalon.artphotolab.myphotolab;

import android.view.View;

class StartFirstButtonListener implements View.OnClickListener {
    final MPL_Start_Activity activity;
    StartFirstButtonListener(MPL_Start_Activity activity) {
        this.activity=activity;
    }
    /**
     * Opens the creations screen directly; no permission check happens on this path.
     */
    public void onClick(View v) {
        activity.openMyCreations();
    }
}
