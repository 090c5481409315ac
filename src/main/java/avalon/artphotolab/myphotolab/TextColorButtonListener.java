/*
 * Opens a color picker seeded with the current text color. TextColorPickedListener applies the
 * result through this listener's activity.
 */
package avalon.artphotolab.myphotolab;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

// Listener for color button
class TextColorButtonListener implements View.OnClickListener {
     final MPLTextActivity activity;
    TextColorButtonListener(MPLTextActivity activity) { this.activity=activity; }
    public void onClick(View v) {
        TextColorPickedListener listener = new TextColorPickedListener(this);
        new AmbilWarnaDialog(activity, activity.textColor, listener).show();
    }
}
