/*
 * Runs on every layout pass of the text screen, checks whether the soft keyboard is open and
 * switches the tool panel to match. The keyboardHandled flag makes the closed-keyboard branch act
 * only while it is false.
 */
package avalon.artphotolab.myphotolab;

import android.view.View;
import android.view.ViewTreeObserver;

// Listener for keyboard visibility
class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MPLTextActivity activity;
    KeyboardVisibilityListener(MPLTextActivity activity) {
        this.activity=activity;
    }
    public void onGlobalLayout() {
        if(MPLTextActivity.isKeyboardOpen(activity, activity.textField.getRootView())) {
            activity.keyboardLayout.setVisibility(View.INVISIBLE);
            activity.selectTool(R.id.laykeyboard);
            // Clearing the flag lets the next layout pass with the keyboard closed select and
            // click the keyboard toggle again.
            activity.keyboardHandled =false;
        }
        else {
            // Initialize keyboard view
            if(!activity.keyboardHandled) {
                activity.selectTool(activity.keyboardToggle.getId()); // Set keyboard tools as active
                activity.keyboardToggle.performClick();
            }

        }
    }
}
