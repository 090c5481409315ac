/*
 * Makes the share screen's back button act like the system back key by calling the activity's
 * onBackPressed.
 */
package avalon.artphotolab.myphotolab;

import android.view.View;

// Listener for back button
class ShareBackButtonListener implements View.OnClickListener {
    final MPL_Share_activity activity;

    ShareBackButtonListener(MPL_Share_activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackPressed();

    }

}
