/*
 * Closes the sticker screen by finishing its activity when the close view is tapped.
 */
package avalon.artphotolab.myphotolab;

import android.view.View;

class StickerCloseListener implements View.OnClickListener {
    final MPLStickerActivity activity;
    StickerCloseListener(MPLStickerActivity activity) { this.activity=activity; }
    public void onClick(View v) {
        activity.finish();
    }
}
