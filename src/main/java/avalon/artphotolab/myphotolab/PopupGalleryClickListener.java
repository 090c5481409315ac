package avalon.artphotolab.myphotolab;

import android.view.View;
import android.widget.PopupWindow;

// Listener for gallery button
class PopupGalleryClickListener implements View.OnClickListener {
    final MPL_Start_Activity activity;
    private final PopupWindow popup;
    PopupGalleryClickListener(MPL_Start_Activity activity, PopupWindow pop) {
        this.activity=activity;
        popup=pop;
    }
    /**
     * Starts the gallery pick first, then dismisses the popup passed in at construction.
     */
    @Override
    public void onClick(View view) {
        activity.pickImageFromGallery(); // Choose image from the gallery
        popup.dismiss(); // Close pop-up
    }
}
