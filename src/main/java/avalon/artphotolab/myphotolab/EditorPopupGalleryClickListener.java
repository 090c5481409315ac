/*
 * Handles the gallery choice in the editor's image-source pop-up by asking the editor activity to
 * pick from the gallery and then closing the pop-up passed in at construction.
 */
package avalon.artphotolab.myphotolab;

import android.view.View;
import android.widget.PopupWindow;

class EditorPopupGalleryClickListener implements View.OnClickListener {
     final MPL_MainActivityOther activity;
    private final PopupWindow popup;
    EditorPopupGalleryClickListener(MPL_MainActivityOther activity, PopupWindow popupWindow) {
        this.activity=activity;
        popup=popupWindow;
    }
    @Override
    public void onClick(View view) {
        activity.pickFromGallery(); // Choose image from the gallery
        popup.dismiss(); // Close pop-up
    }
}
