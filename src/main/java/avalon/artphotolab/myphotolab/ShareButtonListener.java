package avalon.artphotolab.myphotolab;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

// Listener for share button
class ShareButtonListener implements View.OnClickListener {
    final MPL_Share_activity activity;

    ShareButtonListener(MPL_Share_activity activity) {
        this.activity = activity;
    }

    /**
     * Shares the shown image through a chooser.
     */
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // imagePath is read when the button is clicked, so the latest path is shared.
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(activity.imagePath)));
        activity.startActivity(Intent.createChooser(share, "Share Image"));
    }
}
