/*
 * Makes the privacy page's back button act like the system back key by calling the activity's
 * onBackPressed.
 */
package avalon.artphotolab.myphotolab;

import android.view.View;

// Listener for back button
class PrivacyBackButtonListener implements View.OnClickListener {
    final MPLPrivacyPolicyActivity activity;
    PrivacyBackButtonListener(MPLPrivacyPolicyActivity activity) { this.activity=activity; }
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
