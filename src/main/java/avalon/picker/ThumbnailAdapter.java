/*
 * Fills a three-column grid with image thumbnails from a list of file paths. getView inflates an
 * mpl_row, sizes it from the screen width and keeps a ThumbnailHolder in its tag. It then asks the
 * given ImageLoader to show the file and gives the image a ThumbnailClickListener for its
 * position. removeItem drops an entry and refreshes the grid.
 */
package avalon.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import avalon.artphotolab.myphotolab.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;

public class ThumbnailAdapter extends BaseAdapter
{
  final Context context;
  private LayoutInflater inflater;
  ImageLoader imageLoader;
  int thumbHeight;
  int thumbWidth;
  /**
   * The constructor fills this with a copy, so removeItem changes only this adapter's list and not
   * the caller's.
   */
  ArrayList<String> paths = new ArrayList<>();
  DisplayImageOptions displayOptions;

  public ThumbnailAdapter(Context context, ArrayList<String> paths, ImageLoader imageLoader)
  {
    this.context = context;
    this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    this.paths.addAll(paths);
    this.imageLoader = imageLoader;
    // Three thumbnails per row.
    this.thumbWidth = (this.context.getResources().getDisplayMetrics().widthPixels / 3 - 10);
    this.thumbHeight = (this.thumbWidth + 80);
    this.displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).showImageForEmptyUri(R.color.trans).cacheInMemory(true).showImageOnLoading(R.color.trans).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100).displayer(new SimpleBitmapDisplayer()).build();
  }

  public void removeItem(int position)
  {
    // ArrayList.remove throws IndexOutOfBoundsException if position is outside 0..size-1.
    // notifyDataSetChanged then rebuilds the rows, so later items and the positions their
    // listeners carry move up by one.
    this.paths.remove(position);
    notifyDataSetChanged();
  }

  @Override
  public int getCount()
  {
    return this.paths.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.paths.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent)
  {
    ThumbnailHolder holder;
    if (view == null)
    {
      view = this.inflater.inflate(R.layout.mpl_row, null);
      holder = new ThumbnailHolder(this);
      holder.image = ((ImageView)view.findViewById(R.id.ivImageThumb));
      holder.image.setLayoutParams(new LinearLayout.LayoutParams(this.thumbWidth, this.thumbHeight));
      // Sizes are set only when a row is first made; a recycled row keeps the size it already has.
      view.setLayoutParams(new AbsListView.LayoutParams(this.thumbWidth, this.thumbHeight));
      view.setTag(holder);
    }
    else
    {
      holder = (ThumbnailHolder)view.getTag();
    }
    this.imageLoader.displayImage(Uri.parse("file://" + this.paths.get(position)).toString(), holder.image);
    holder.image.setOnClickListener(new ThumbnailClickListener(this, position));
    return view;
  }
}
