/*
 * Forwards the value from a ColorSelectedListener callback to MPLTextActivity.applyStyle with mode
 * 1.
 */
package avalon.artphotolab.myphotolab;

import com.textassticker.ColorSelectedListener;

class TextOutlineSizeListener implements ColorSelectedListener {
    final MPLTextActivity activity;
    TextOutlineSizeListener(MPLTextActivity activity){
        this.activity=activity;
    }
    @Override
    public void onColorSelected(int i) {
        MPLTextActivity.applyStyle(activity,i,1);
    }
}
