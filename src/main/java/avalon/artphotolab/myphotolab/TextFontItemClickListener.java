/*
 * Switches the text field to the asset font that the FontAdapter names at the clicked position and
 * stores that font's path in fontPath.
 */
package avalon.artphotolab.myphotolab;

import android.graphics.Typeface;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

import com.textassticker.FontAdapter;

// Listener for font list
class TextFontItemClickListener implements AdapterView.OnItemClickListener {
    final MPLTextActivity activity;
    private final FontAdapter ta;
    TextFontItemClickListener(MPLTextActivity activity, FontAdapter adapter){
        this.activity=activity;
        ta=adapter;
    }
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, a font named "a.ttf" gives "fonts/a.ttf", and the typeface below is loaded
        // from that same path.
        activity.fontPath = "fonts/"+ta.getFontName(position);
        // The text is captured and set back after the typeface change, and the view is then
        // invalidated so it redraws in the new font.
        final Editable s = activity.textField.getText();
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), activity.fontPath);
        activity.textField.setTypeface(typeface);
        activity.textField.setText(s);
        activity.textField.invalidate();
    }
}
