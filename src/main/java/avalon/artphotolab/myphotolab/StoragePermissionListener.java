/*
 * Opens the start screen's image-source pop-up only when write storage permission is granted, and
 * marks the pick as coming from "main".
 */
package avalon.artphotolab.myphotolab;

import android.Manifest;
import android.view.View;

import avalon.common.SharedData;

/**
 * Checks the storage permission, then shows the pop-up
 *
 */
class StoragePermissionListener implements View.OnClickListener {
    final MPL_Start_Activity activity;
    StoragePermissionListener(MPL_Start_Activity activity) {
        this.activity=activity;
    }
    public void onClick(View v) {
        // When ensurePermission returns false, the click stops here and neither pickSource nor the
        // pop-up is touched.
        if(!activity.ensurePermission(2, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        SharedData.pickSource="main";
        activity.showPopup(); // Show pop-up
    }
}
