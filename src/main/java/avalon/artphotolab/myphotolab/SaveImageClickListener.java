/*
 * Only shows an "Image Saved" toast on the share screen when tapped; this listener writes no image
 * itself.
 */
package avalon.artphotolab.myphotolab;

import android.view.View;
import android.widget.Toast;

class SaveImageClickListener implements View.OnClickListener {

    final MPL_Share_activity activity;

    SaveImageClickListener(MPL_Share_activity activity) {

        this.activity = activity;
    }

    public void onClick(View view) {
        Toast.makeText(activity.getApplicationContext(), " Image Saved ", Toast.LENGTH_SHORT).show();

    }
}
