/*
 * Feeds a ListView with rows that each show one string from items, reusing row views through a
 * TextHolder kept in each view's tag. Building an adapter also sets up the shared ImageLoader
 * through initImageLoader, although the rows show only text.
 */
package avalon.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import avalon.artphotolab.myphotolab.R;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

public class TextListAdapter extends BaseAdapter
{
  Context context;
  ArrayList<String> items;
  LayoutInflater inflater;

  public TextListAdapter(Context context, ArrayList<String> items)
  {
    this.context = context;
    this.items = items;
    initImageLoader(context);
    this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }

  /**
   * Runs on every adapter construction, so each new adapter hands a freshly built configuration to
   * ImageLoader.getInstance().
   */
  public static void initImageLoader(Context context)
  {
    // The display options built here are not kept.
    new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(android.R.drawable.stat_sys_download).showImageForEmptyUri(android.R.drawable.ic_dialog_alert).showImageOnFail(android.R.drawable.stat_notify_error).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
    // Loading threads run at priority 3 and the newest queued request is handled first. The memory
    // cache keeps one size per image, and disk cache file names are made with MD5.
    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).defaultDisplayImageOptions(null).build();
    ImageLoader.getInstance().init(config);
  }

  public String getText(int position)
  {
    return this.items.get(position);
  }

  @Override
  public int getCount()
  {
    return this.items.size();
  }

  @Override
  public Object getItem(int position)
  {
    return getText(position);
  }

  @Override
  public long getItemId(int position)
  {
    // The id is simply the position, so ids shift when items are added or removed.
    return position;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent)
  {
    TextHolder holder;
    if (view == null)
    {
      holder = new TextHolder(this);
      view = this.inflater.inflate(R.layout.cutsomlistview, null);
      holder.text = ((TextView)view.findViewById(R.id.tv));
      // The holder is stored in the tag here and read back on the else branch when the list hands
      // back a recycled row.
      view.setTag(holder);
    }
    else
    {
      holder = (TextHolder)view.getTag();
    }
    // The text is set on both branches, because a recycled row still shows the text of the
    // position it last displayed.
    String text = getText(position);
    holder.text.setText(text);
    return view;
  }
}
