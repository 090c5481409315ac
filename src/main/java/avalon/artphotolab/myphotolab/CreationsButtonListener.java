package avalon.artphotolab.myphotolab;

import android.view.View;

class CreationsButtonListener implements View.OnClickListener {
    final MPL_Start_Activity activity;
    CreationsButtonListener(MPL_Start_Activity activity) {
        this.activity=activity;
    }
    /**
     * Opens the creations screen; openMyCreations asks for storage permission first if it is missing.
     */
    public void onClick(View v) {
        activity.openMyCreations();
    }
}
