/*
 * Records the tapped sticker grid item in shared state as a path under Sticker/ and has the
 * sticker screen load it.
 */
package avalon.artphotolab.myphotolab;

import android.view.View;
import android.widget.AdapterView;

import avalon.common.SharedData;

// Listener for sticker grid item clicks
class StickerItemClickListener implements AdapterView.OnItemClickListener{
    final MPLStickerActivity activity;
    StickerItemClickListener(MPLStickerActivity activity) { this.activity=activity; }
    @Override
    public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
        // For example, item "s1.png" gives "Sticker/s1.png"; the static field is written first, so
        // loadAssetImages receives the same value left in SharedData.
        SharedData.stickerPath = "Sticker/" + parent.getItemAtPosition(position);
        activity.loadAssetImages(SharedData.stickerPath);
    }


}
