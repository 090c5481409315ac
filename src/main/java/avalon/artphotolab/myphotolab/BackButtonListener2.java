package avalon.artphotolab.myphotolab;

import android.view.View;

// Anonymous listener for back button
class BackButtonListener2 implements View.OnClickListener {
    final MPL_Share_activity activity;

    BackButtonListener2(MPL_Share_activity activity) {
        this.activity = activity;
    }

    /**
     * Delegates to onBackPressed, so the button acts exactly like the system back key.
     */
    public void onClick(View v) {
        activity.onBackPressed();

    }

}
