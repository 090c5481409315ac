/*
 * Uses the value from a ColorSelectedListener callback as the text screen's plain background. It
 * takes the same steps as BackgroundColorPickedListener.onOk: both paths set to "0", the preview
 * image cleared and the color shown as its fill.
 */
package avalon.artphotolab.myphotolab;

import android.view.View;

import com.textassticker.ColorSelectedListener;

class TextBackgroundSizeListener implements ColorSelectedListener {
    final MPLTextActivity activity;
    TextBackgroundSizeListener(MPLTextActivity activity) { this.activity=activity; }
    @Override
    public void onColorSelected(int i) {
        activity.backgroundPath= "0";
        activity.texturePath="0";
        activity.backgroundColor =i;
        activity.previewImage.setImageBitmap(null);
        activity.previewImage.setBackgroundColor(activity.backgroundColor);
        activity.previewImage.setVisibility(View.VISIBLE);
    }
}
