/*
 * Shows one sticker image per list entry in a RecyclerView. createHolder inflates a row and wraps
 * it in a StickerHolder. bindSticker loads the entry's path into that holder's image with Glide,
 * plays a 500 ms entry animation and attaches a StickerClickListener that carries the path.
 */
package avalon.picker;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import avalon.artphotolab.myphotolab.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter
{
  Context context;
  /**
   * This is the caller's list itself, not a copy, and getItemCount and bindSticker read it
   * directly.
   */
  ArrayList<String> paths;

  public StickerAdapter(Context context, ArrayList<String> paths)
  {
    this.paths = paths;
    this.context = context;
  }

  @Override
  public int getItemCount()
  {
    return this.paths.size();
  }

  @Override
  public int getItemViewType(int position)
  {
    // Every position gets its own view type, so RecyclerView reuses a holder only for the same
    // position it was created for.
    return position;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return createHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    bindSticker((StickerHolder)holder, position);
  }

  public void bindSticker(StickerHolder holder, int position)
  {
    String path = this.paths.get(position);
    Glide.with(this.context).load(Uri.parse(path)).placeholder(R.drawable.load_icon).fitCenter().dontAnimate().into(holder.imageView);
    Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.fab_in);
    animation.setDuration(500L);
    animation.setInterpolator(this.context, android.R.interpolator.decelerate_quint);
    holder.imageView.startAnimation(animation);
    holder.imageView.setVisibility(View.VISIBLE);
    // A new listener on each bind keeps the click tied to the path now shown in this row.
    holder.itemView.setOnClickListener(new StickerClickListener(this, path));
  }

  public StickerHolder createHolder(ViewGroup parent, int viewType)
  {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mpladpt_sticker, parent, false);
    return new StickerHolder(this, view);
  }
}
