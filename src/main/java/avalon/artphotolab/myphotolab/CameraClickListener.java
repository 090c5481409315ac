/*
 * Handles the camera button of the editing screen. When the activity's storage permission check
 * passes, it marks the pick source, closes the intensity and text-edit panels, drops focus and
 * typed text from the editor, and hides the keyboard and tag layout. Only then does it ask the
 * activity to open the camera.
 */
package avalon.artphotolab.myphotolab;

import android.Manifest;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import avalon.common.SharedData;

class CameraClickListener implements View.OnClickListener{

	final MPL_MainActivityOther activity;
	
	CameraClickListener(MPL_MainActivityOther activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.checkPermission(2, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // SharedData.pickSource is a shared static; the start screen sets it to
                    // "main", so "sub" marks this flow.
                    SharedData.pickSource = "sub";
                    activity.seekbarContainer.setVisibility(View.GONE);
                    activity.textEditLayout.setVisibility(View.GONE);
                    activity.textEditor.clearFocus();
                    activity.inputMethodManager = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
                    activity.inputMethodManager.hideSoftInputFromWindow(activity.textEditor.getWindowToken(), 0);
                    // A half-typed tag is discarded here rather than kept for later.
                    activity.textEditor.setText("");
                    activity.tagLayout.setVisibility(View.GONE);
                    activity.openCamera();
                }

	}
	
}
