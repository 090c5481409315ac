/*
 * Lists the font files of the assets folder "fonts" for a ListView. Each row is a TextView
 * labelled with the file name without its extension and drawn in that typeface. Position maps
 * straight to the file name, which callers read through getFontName.
 */
package com.textassticker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.IOException;

/**
 * One row per file of the assets folder "fonts", showing the font's name in that font.
 */
public class FontAdapter extends BaseAdapter {
    private final Context context;
    private String[] fonts = new String[0];

    public FontAdapter(Context context) {
        this.context = context;
        try {
            // If the folder cannot be listed, fonts stays empty and the list shows no rows.
            fonts = context.getAssets().list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getFontName(int position) {
        return fonts[position];
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return getFontName(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused only if it is a TextView.
        TextView row = view instanceof TextView ? (TextView) view : new TextView(context);
        String name = getFontName(position);
        // The last extension is cut, for example "Roboto.ttf" becomes "Roboto"; a name with no dot
        // is unchanged.
        row.setText(name.replaceFirst("\\.[^.]*$", ""));
        // A typeface is created from the asset on every getView call.
        row.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + name));
        row.setTextSize(22);
        row.setPadding(24, 12, 24, 12);
        return row;
    }
}
