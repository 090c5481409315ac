/*
 * Leaves the splash screen: it starts the start screen and then finishes the splash activity, so
 * back does not return to it.
 */
package avalon.artphotolab.myphotolab;

import android.content.Intent;

class SplashNavigationTask implements Runnable {
    final MPLSplashActivity activity;
    SplashNavigationTask(MPLSplashActivity activity) { this.activity=activity; }
    public void run() {
        Intent mainIntent = new Intent(activity, MPL_Start_Activity.class);
        activity.startActivity(mainIntent);
        activity.finish();
    }
}
