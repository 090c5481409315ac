/*
 * Forwards the value from a ColorSelectedListener callback to MPLTextActivity.applyStyle with mode
 * 2.
 */
package avalon.artphotolab.myphotolab;

import com.textassticker.ColorSelectedListener;

class TextSizeListener implements ColorSelectedListener {
    final MPLTextActivity activity;
    TextSizeListener(MPLTextActivity activity){
        this.activity=activity;
    }
    @Override
    public void onColorSelected(int i) {
        MPLTextActivity.applyStyle(activity,i,2);
    }
}
