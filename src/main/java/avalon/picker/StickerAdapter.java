package avalon.picker;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.cm;
import android.support.v7.widget.dm;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import avalon.artphotolab.myphotolab.R;

import com.a.a.f_2;

import java.util.ArrayList;

public class StickerAdapter extends cm
{
  Context context;
  ArrayList<String> paths;

  public StickerAdapter(Context context, ArrayList<String> paths)
  {
    this.paths = paths;
    this.context = context;
  }

  @Override
  public int a()
  {
    return this.paths.size();
  }

  @Override
  public int a(int position)
  {
    return position;
  }

  @Override
  public dm a(ViewGroup parent, int viewType)
  {
    return createHolder(parent, viewType);
  }

  @Override
  public void a(dm holder, int position)
  {
    bindSticker((StickerHolder)holder, position);
  }

  public void bindSticker(StickerHolder holder, int position)
  {
    String str = this.paths.get(position);
    f_2.b(this.context).a(Uri.parse(str)).a(R.drawable.load_icon).a().c().a(holder.imageView);
    // The animation restarts on every bind, including when a recycled holder is reused. The 500 ms
    // set below replaces the duration from the XML.
    Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.fab_in);
    animation.setDuration(500L);
    animation.setInterpolator(this.context, android.R.interpolator.decelerate_quint);
    holder.imageView.startAnimation(animation);
    holder.imageView.setVisibility(0);
    // A new listener on every bind stops a recycled holder from keeping an earlier sticker's path.
    holder.a.setOnClickListener(new StickerClickListener(this, str));
  }

  public StickerHolder createHolder(ViewGroup parent, int viewType)
  {
    // With attachToRoot false, the parent only supplies layout params and the view is attached
    // later.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mpladpt_sticker, parent, false);
    return new StickerHolder(this, view);
  }
}
