/*
 * Shows the default tools with the back-to-edit button and the main seek bar. Before that it
 * closes the text edit panel and seek bar container, drops focus and typed text from the editor,
 * and hides the keyboard and tag layout.
 */
package avalon.artphotolab.myphotolab;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowIntensityBarClickListener implements View.OnClickListener{

	final MPL_MainActivityOther activity;
	
	ShowIntensityBarClickListener(MPL_MainActivityOther activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.defaultToolsLayout.setVisibility(View.VISIBLE);
        activity.textEditLayout.setVisibility(View.GONE);
        activity.seekbarContainer.setVisibility(View.GONE);
        activity.textEditor.clearFocus();
        // Stored in the activity's shared field, which CameraClickListener and AddTagClickListener
        // also overwrite.
        activity.inputMethodManager = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        activity.inputMethodManager.hideSoftInputFromWindow(activity.textEditor.getWindowToken(), 0);
        activity.textEditor.setText("");
        activity.tagLayout.setVisibility(View.GONE);
        activity.backEditButton.setVisibility(View.VISIBLE);
        activity.mainSeekBar.setVisibility(View.VISIBLE);
	}
}
