/*
 * Handles the camera choice in the start screen's image-source pop-up by asking the activity to
 * open the camera and then dismissing the pop-up it was given.
 */
package avalon.artphotolab.myphotolab;

import android.view.View;
import android.widget.PopupWindow;

// Listener for camera button
class PopupCameraClickListener implements View.OnClickListener {
     final MPL_Start_Activity activity;
    private final PopupWindow popup;
    PopupCameraClickListener(MPL_Start_Activity activity, PopupWindow pop) {
        this.activity=activity;
        popup=pop;
    }
    @Override
    public void onClick(View view) {
        activity.openCamera(); // Open camera
        popup.dismiss(); // Close pop-up
    }
}
