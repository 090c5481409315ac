/*
 * Handles the camera choice in the editor's image-source pop-up by asking the editor activity to
 * open the camera and then closing the pop-up passed in at construction.
 */
package avalon.artphotolab.myphotolab;

import android.view.View;
import android.widget.PopupWindow;

class EditorPopupCameraClickListener implements View.OnClickListener {
    final MPL_MainActivityOther activity;
    private final PopupWindow popup;
    EditorPopupCameraClickListener(MPL_MainActivityOther activity, PopupWindow popupWindow) {
        this.activity=activity;
        popup=popupWindow;
    }
    @Override
    public void onClick(View view) {
        activity.openCamera(); // Open camera
        popup.dismiss(); // Close pop-up
    }
}
