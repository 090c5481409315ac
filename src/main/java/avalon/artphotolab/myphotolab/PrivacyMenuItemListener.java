/*
 * Carries out the start screen's menu choices: it opens the privacy policy screen, opens the app's
 * store page or shares a recommendation text. Each branch starts an activity from the start
 * screen, which it reaches through menuListener.
 */
package avalon.artphotolab.myphotolab;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.widget.Toast;

/**
 * Listener for menu items
 */
class PrivacyMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    final PrivacyMenuClickListener menuListener ;
    PrivacyMenuItemListener (PrivacyMenuClickListener listener){
        menuListener=listener;
    }




    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        // An item id other than the three handled here does nothing but is still reported as
        // handled.
        if (menuItem.getItemId() == R.id.privacy){

            Intent intent = new Intent(menuListener.activity, MPLPrivacyPolicyActivity.class);
            menuListener.activity.startActivity(intent);
        }else if(menuItem.getItemId() == R.id.rateus){
            try {
                // Open App's Playstore Activity
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The market scheme plus the installed package name points at this app's own store
                // listing. If no app can handle it, startActivity throws and the catch shows a
                // toast instead.
                i.setData(Uri.parse("market://details?id=" + menuListener.activity.getPackageName()));
                menuListener.activity.startActivity(i);
            } catch (Exception e) {
                Toast.makeText(menuListener.activity.getApplicationContext(),"Playstore is Not Installed...!",2).show();

            }
        }

        else if(menuItem.getItemId() == R.id.tellfriend){
            // Listener for share

            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);

            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Take a look at:"); // Subject for message
            // The body is the tellafriend string with the package name appended and no separator
            // added.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, menuListener.activity.getResources().getString(R.string.tellafriend) + menuListener.activity.getPackageName());

            sharingIntent.setType("text/plain"); // Type of data to be sent

            // A chooser lets the user pick the sharing app each time.
            menuListener.activity.startActivity(Intent.createChooser(sharingIntent, "Share using")); // Pop up list to decide which app to use for sharing
        }

        // Returning true marks every click as consumed.
        return true;
    }


}
