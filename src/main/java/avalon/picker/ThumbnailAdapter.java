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

import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.d.a.b.g_2;

import java.util.ArrayList;

public class ThumbnailAdapter extends BaseAdapter
{
  final Context context;
  private LayoutInflater inflater;
  g_2 imageLoader;
  int thumbHeight;
  int thumbWidth;
  ArrayList<String> paths = new ArrayList<>();
  d_2 displayOptions;

  public ThumbnailAdapter(Context context, ArrayList<String> paths, g_2 imageLoader)
  {
    this.context = context;
    this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
    // paths is a copy, so removeItem shortens only this adapter's list, not the caller's.
    this.paths.addAll(paths);
    this.imageLoader = imageLoader;
    // Three thumbnails per row.
    this.thumbWidth = (this.context.getResources().getDisplayMetrics().widthPixels / 3 - 10);
    // Integer pixels: on a 1080-pixel-wide screen, width is 1080 / 3 - 10 = 350 and height is 350
    // + 80 = 430.
    this.thumbHeight = (this.thumbWidth + 80);
    this.displayOptions = new f_2().a(true).b(R.color.trans).b(true).a(R.color.trans).d(true).a(com.d.a.b.a.e.IN_SAMPLE_POWER_OF_2).a(Bitmap.Config.RGB_565).d(100).a(new com.d.a.b.c.c()).c();
  }

  public void removeItem(int position)
  {
    // A bad position throws IndexOutOfBoundsException. The refresh rebinds rows so their click
    // positions match the shorter list.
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
      view.setLayoutParams(new AbsListView.LayoutParams(this.thumbWidth, this.thumbHeight));
      view.setTag(holder);
    }
    else
    {
      holder = (ThumbnailHolder)view.getTag();
    }
    this.imageLoader.a(Uri.parse("file://" + this.paths.get(position).toString()).toString(), holder.image);
    // The listener captures the position. It stays correct only because every removal triggers
    // notifyDataSetChanged and the rows are rebound.
    holder.image.setOnClickListener(new ThumbnailClickListener(this, position));
    return view;
  }
}
