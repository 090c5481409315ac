/*
 * Opens a color picker seeded with the text screen's current shadow color.
 * ShadowColorPickedListener applies the result through this listener's activity.
 */
package avalon.artphotolab.myphotolab;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

// Listener for shadow color button
class ShadowColorButtonListener implements View.OnClickListener {
    final MPLTextActivity activity;
    ShadowColorButtonListener(MPLTextActivity activity) { this.activity=activity; }
    public void onClick(View v) {
        ShadowColorPickedListener listener = new ShadowColorPickedListener(this);
        new AmbilWarnaDialog(activity, activity.shadowColor, listener).show();
    }
}
