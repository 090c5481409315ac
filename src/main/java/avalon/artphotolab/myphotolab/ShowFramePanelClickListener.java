/*
 * Switches the editor's bottom area from the options panel to the frame thumbnail strip, closing
 * text entry on the way. The steps match ShowEffectPanelClickListener except for which strip is
 * shown.
 */
package avalon.artphotolab.myphotolab;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowFramePanelClickListener implements View.OnClickListener{

	final MPL_MainActivityOther activity;
	
	ShowFramePanelClickListener(MPL_MainActivityOther activity){
		this.activity = activity;
	}
	
	/**
	 * Replaces the options panel with the frame strip. Any open text editing is closed: focus
	 * cleared, keyboard hidden, field emptied.
	 */
	@Override
	public void onClick(View v) {
		activity.optionsLayout.setVisibility(View.GONE);
        // Only the frame strip is made visible here; ShowOptionsPanelClickListener hides it again.
        activity.frameScroll.setVisibility(View.VISIBLE);
        activity.backEditButton.setVisibility(View.VISIBLE);
        activity.seekbarContainer.setVisibility(View.GONE);
        activity.textEditLayout.setVisibility(View.GONE);
        activity.textEditor.clearFocus();
        // Stored on the activity rather than kept locally.
        activity.inputMethodManager = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        activity.inputMethodManager.hideSoftInputFromWindow(activity.textEditor.getWindowToken(), 0);
        // Clearing happens after the keyboard closes, so leftover text does not show up in the
        // next editing session.
        activity.textEditor.setText("");
        activity.tagLayout.setVisibility(View.GONE);
	}
	
}
