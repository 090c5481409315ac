/*
 * Shows the soft keyboard when its view gains focus and hides it when focus is lost, fetching the
 * activity's input method service each time.
 */
package avalon.artphotolab.myphotolab;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class FocusKeyboardListener implements View.OnFocusChangeListener{

	final MPL_MainActivityOther activity;
	
	FocusKeyboardListener(MPL_MainActivityOther act){
		activity = act;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// A forced show keeps the keyboard up until focus leaves and the branch below hides it.
			mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			mgr.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
		} else {
			InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
            // The window token of the view that lost focus ties the hide request to the window
            // holding that view.
            mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}
	
}
