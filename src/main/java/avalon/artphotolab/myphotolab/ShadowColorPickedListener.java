/*
 * Passes a shadow color chosen in the picker to MPLTextActivity.applyStyle with mode 2; cancelling
 * changes nothing.
 */
package avalon.artphotolab.myphotolab;

import yuku.ambilwarna.AmbilWarnaDialog;

//anonymous listener for shadow color picker dialog
class ShadowColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
   final ShadowColorButtonListener scb;
    ShadowColorPickedListener(ShadowColorButtonListener stickercolor) {
        scb=stickercolor;
    }
    @Override
    public void onCancel(AmbilWarnaDialog ambilWarnaDialog) {

    }
    @Override
    public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color) {
        // Mode 2 is also the value TextSizeListener passes, while TextColorPickedListener passes
        // 1.
        MPLTextActivity.applyStyle(scb.activity, color, 2);
    }
}
