/*
 * Sends a text color chosen in the picker to MPLTextActivity.applyStyle with mode 1, the same
 * value TextOutlineSizeListener passes; cancelling does nothing.
 */
package avalon.artphotolab.myphotolab;

import yuku.ambilwarna.AmbilWarnaDialog;

// anonymous listener for color picker dialog
class TextColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final TextColorButtonListener tcb;
    TextColorPickedListener(TextColorButtonListener csb) {
        tcb=csb;
    }
    @Override
    public void onCancel(AmbilWarnaDialog ambilWarnaDialog) {

    }
    @Override
    public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color) {
        MPLTextActivity.applyStyle(tcb.activity, color, 1);
    }
}
