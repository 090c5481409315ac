/*
 * Opens the share screen for one thumbnail by passing its position and path to the adapter's
 * context. That context must be an MPL_MyCreationActivity, or the cast throws.
 */
package avalon.picker;

import android.view.View;

import avalon.artphotolab.myphotolab.MPL_MyCreationActivity;

class ThumbnailClickListener
  implements View.OnClickListener
{
  final ThumbnailAdapter adapter;
  private final int position;

  ThumbnailClickListener(ThumbnailAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view)
  {
    ((MPL_MyCreationActivity)this.adapter.context).openShareActivity(this.position, this.adapter.paths.get(this.position));
  }
}
