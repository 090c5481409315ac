/*
 * Shows the start screen's menu, inflated from the privacy menu resource and anchored to
 * privacyButton. PrivacyMenuItemListener handles the item choices and reaches the activity through
 * this listener.
 */
package avalon.artphotolab.myphotolab;

import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.View;

// Listener for the menu button
class PrivacyMenuClickListener implements View.OnClickListener {

    final MPL_Start_Activity activity ;
    PrivacyMenuClickListener (MPL_Start_Activity activity){
        this.activity=activity;
    }

    public void onClick(final View v) {

        try {
            PopupMenu popupMenu= new PopupMenu(activity, activity.privacyButton);
            popupMenu.getMenuInflater().inflate(R.menu.privacy, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PrivacyMenuItemListener(this)); // Menu listener
            popupMenu.show(); // Display menu
        }catch (Exception e){
            // If building or showing the menu fails, the error is only logged under this tag and
            // the click does nothing.
            Log.i("Photos to Collage",e.getMessage());
        }


    }

}
