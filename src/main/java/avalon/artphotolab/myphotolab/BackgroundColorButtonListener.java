/*
 * Opens a color picker seeded with the text screen's current background color.
 * BackgroundColorPickedListener handles the pick and reaches the activity through this listener's
 * activity field.
 */
package avalon.artphotolab.myphotolab;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

// Listener for background button
class BackgroundColorButtonListener implements View.OnClickListener {
    final MPLTextActivity activity;
    BackgroundColorButtonListener(MPLTextActivity activity) { this.activity=activity; }
    public void onClick(View v) {
        // Show color picker dialog
        BackgroundColorPickedListener listener = new BackgroundColorPickedListener(this);
        new AmbilWarnaDialog(activity, activity.backgroundColor, listener).show();
    }
}
