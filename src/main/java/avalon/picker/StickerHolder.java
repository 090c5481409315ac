/*
 * Wraps one sticker row and looks up its imgSticker ImageView once, so bindSticker can reach the
 * image directly on every bind.
 */
package avalon.picker;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import avalon.artphotolab.myphotolab.R;

public class StickerHolder extends RecyclerView.ViewHolder
{
  public ImageView imageView;

  public StickerHolder(StickerAdapter adapter, View view)
  {
    super(view);
    this.imageView = ((ImageView)view.findViewById(R.id.imgSticker));
  }
}
