package avalon.artphotolab.myphotolab;

import android.content.DialogInterface;

// Listener for delete confirmation dialog
class DeleteConfirmListener implements DialogInterface.OnClickListener {
     final DeleteButtonListener parent;
    DeleteConfirmListener(DeleteButtonListener parent) {
        this.parent = parent;
    }
    /**
     * Only BUTTON_POSITIVE acts. "No" and any other button just let the dialog close.
     */
    public void onClick(DialogInterface d, int button) {
        switch (button) {
        case DialogInterface.BUTTON_POSITIVE:
            // activity.position is read when "Yes" is pressed, not when the dialog was opened.
            parent.activity.deleteImage(parent.activity.position); // Delete image if user clicked yes
            break;
        }
    }
}
