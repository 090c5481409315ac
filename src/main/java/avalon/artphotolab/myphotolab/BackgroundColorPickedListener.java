/*
 * Applies a color picked in the background dialog to the text screen. It sets both the image
 * background path and the texture path to "0", stores the color and shows it as a plain fill on
 * the preview; cancelling leaves everything unchanged.
 */
package avalon.artphotolab.myphotolab;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class BackgroundColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
     final BackgroundColorButtonListener bcb;

    BackgroundColorPickedListener(BackgroundColorButtonListener backgroundColorButtonListener) {
        bcb= backgroundColorButtonListener;
    }

    @Override
    public void onCancel(AmbilWarnaDialog ambilWarnaDialog) {

    }

    @Override
    public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color) {
        bcb.activity.backgroundPath= "0";
        bcb.activity.texturePath= "0";
        bcb.activity.backgroundColor = color;
        // The bitmap is cleared first so that an earlier background image does not cover the solid
        // color set next.
        bcb.activity.previewImage.setImageBitmap(null);
        bcb.activity.previewImage.setBackgroundColor(bcb.activity.backgroundColor);
        bcb.activity.previewImage.setVisibility(View.VISIBLE);
    }
}
