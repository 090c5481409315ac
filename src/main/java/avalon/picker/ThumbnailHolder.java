/*
 * Keeps a grid row's ImageView so ThumbnailAdapter.getView need not look it up again.
 */
package avalon.picker;

import android.widget.ImageView;

class ThumbnailHolder
{
  ImageView image;

  ThumbnailHolder(ThumbnailAdapter adapter)
  {
  }
}
