package avalon.artphotolab.myphotolab;

import android.app.AlertDialog;
import android.view.View;

// Listener for delete button
class DeleteButtonListener implements View.OnClickListener {
    final MPL_Share_activity activity;
    DeleteButtonListener(MPL_Share_activity activity) { 
        this.activity=activity;
    }
    /**
     * Nothing is deleted here. One DeleteConfirmListener handles both dialog buttons and acts only
     * on the positive one.
     */
    public void onClick(View v) {
        // Create dialog to confirm photo deletion
        DeleteConfirmListener listener = new DeleteConfirmListener(this);
        new AlertDialog.Builder(activity)
            .setMessage("Delete this Photo?") // Show message
            .setPositiveButton("Yes", listener) // Show options
            .setNegativeButton("No", listener)
            .show(); // Pop up dialog
    }
}
