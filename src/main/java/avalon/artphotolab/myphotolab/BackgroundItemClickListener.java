/*
 * Makes an asset image from the txtbg folder, picked in a list, the text screen's background and
 * shows it in the preview.
 */
package avalon.artphotolab.myphotolab;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

// Textart Background Images
class BackgroundItemClickListener implements AdapterView.OnItemClickListener {
   final MPLTextActivity activity;
    BackgroundItemClickListener(MPLTextActivity activity) {
        this.activity=activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.previewImage.setVisibility(View.VISIBLE);
        final String bname = parent.getItemAtPosition(position).toString();
        // The list item's text becomes the asset path; for example, item "a.png" gives
        // "txtbg/a.png", the same string loaded below.
        activity.backgroundPath= "txtbg/" + bname;
        // Setting the color to transparent keeps an earlier solid fill from showing behind the new
        // image.
        activity.backgroundColor = Color.TRANSPARENT;
        Bitmap bitmap = MPLTextActivity.loadBitmapFromAssets(activity.getApplicationContext(), "txtbg/" + bname);
        activity.previewImage.setImageBitmap(bitmap);
    }
}
