package avalon.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import avalon.artphotolab.myphotolab.R;

import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.d.a.b.g_2;
import com.d.a.b.j;

import java.util.ArrayList;

public class TextListAdapter extends BaseAdapter
{
  Context context;
  ArrayList<String> items;
  LayoutInflater inflater;

  /**
   * Keeps the caller's list itself, not a copy, so later changes to it show only after
   * notifyDataSetChanged.
   */
  public TextListAdapter(Context context, ArrayList<String> items)
  {
    this.context = context;
    this.items = items;
    initImageLoader(context);
    this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
  }

  /**
   * Runs on every adapter construction, so each new adapter hands a freshly built configuration to
   * g_2.a().
   */
  public static void initImageLoader(Context context)
  {
    // The display options built here are not kept.
    new f_2().b(true).c(true).a(android.R.drawable.stat_sys_download).b(android.R.drawable.ic_dialog_alert).c(android.R.drawable.stat_notify_error).e(true).a(Bitmap.Config.RGB_565).a(com.d.a.b.a.e.EXACTLY_STRETCHED).c();
    com.d.a.b.h config = new j(context).a(3).a().a(new com.d.a.a.a.b.c()).a(com.d.a.b.a.h.LIFO).a((d_2) null).b();
    g_2.a().a(config);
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
    // The ID is just the position, so it does not follow an item if the list is reordered.
    return position;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent)
  {
    TextHolder holder;
    if (view == null)
    {
      holder = new TextHolder(this);
      // With a null parent, the layout_ attributes on the layout's root are not applied.
      view = this.inflater.inflate(R.layout.cutsomlistview, null);
      holder.text = ((TextView)view.findViewById(R.id.tv));
      view.setTag(holder);
    }
    else
    {
      holder = (TextHolder)view.getTag();
    }
    String str = getText(position);
    holder.text.setText(str);
    return view;
  }
}
