/*
 * Builds a screen for writing and styling one piece of text. It has a text field, a row of tool
 * tabs and one panel per tool; the panels are built in code and added, hidden, to the keyboard
 * layout. Clicking a tab hides the keyboard and shows that tab's panel. Swatch clicks go through
 * the shared onClick to the ColorSelectedListener stored in the swatch's tag. Listeners and
 * applyStyle write the style into fields, and Done reads those fields to build the result intent.
 */
package avalon.artphotolab.myphotolab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.textassticker.ColorSelectedListener;
import com.textassticker.FontAdapter;

import java.io.IOException;
import java.io.InputStream;

/**
 * Composes a text and its style and returns them to the editor (request 2). Back returns nothing.
 */
public class MPLTextActivity extends Activity implements View.OnClickListener {
    /**
     * Nine colours, one swatch each in every palette panel; the fourth, 0xffff9800, is also the
     * highlight colour selectTool gives the chosen tab.
     */
    private static final int[] PALETTE = {Color.BLACK, Color.WHITE, Color.RED, 0xffff9800,
            Color.YELLOW, 0xff4caf50, Color.CYAN, 0xff3f51b5, Color.MAGENTA};
    /**
     * One constant serves both the preview shadow in applyStyle and the shadowProg extra, so the
     * preview and the result use the same radius.
     */
    private static final int SHADOW_RADIUS = 5;

    EditText textField;
    ImageView previewImage;
    int textColor = Color.WHITE, shadowColor = Color.BLACK, backgroundColor = Color.TRANSPARENT;
    // "0" means no background image / no texture.
    String fontPath = "", backgroundPath = "0", texturePath = "0", textureType = "0";
    View keyboardLayout, keyboardToggle, keyboardTab;
    boolean keyboardHandled;
    private View[] tabs;
    // panels[i] is shown by tabs[i + 1]
    private View[] panels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mplactivity_text);

        textField = (EditText) findViewById(R.id.txt_field);
        previewImage = (ImageView) findViewById(R.id.txt_preview);
        keyboardLayout = findViewById(R.id.txt_panel);
        keyboardTab = findViewById(R.id.laykeyboard);
        keyboardToggle = findViewById(R.id.font);
        // The order must match panels, one step behind: the font tab pairs with the font list,
        // then text colour, shadow, background and texture; the keyboard tab at index 0 has no
        // panel.
        tabs = new View[]{keyboardTab, keyboardToggle, findViewById(R.id.txt_color),
                findViewById(R.id.txt_shadow), findViewById(R.id.txt_bg), findViewById(R.id.txt_texture)};

        FontAdapter fontAdapter = new FontAdapter(this);
        ListView fontList = new ListView(this);
        fontList.setAdapter(fontAdapter);
        fontList.setOnItemClickListener(new TextFontItemClickListener(this, fontAdapter));
        // The background panel is a palette with a grid of the "txtbg" asset files under it.
        LinearLayout background = palette(new TextBackgroundSizeListener(this), new BackgroundColorButtonListener(this));
        background.addView(assetGrid("txtbg", new BackgroundItemClickListener(this)));
        LinearLayout texture = new LinearLayout(this);
        texture.setOrientation(LinearLayout.VERTICAL);
        texture.addView(assetGrid("textures", new TextureItemClickListener(this, "textures")));
        texture.addView(assetGrid("gradient", new TextureItemClickListener(this, "gradient")));
        // In each palette the first listener gets swatch colours and the second opens the full
        // picker.
        panels = new View[]{fontList,
                palette(new TextOutlineSizeListener(this), new TextColorButtonListener(this)),
                palette(new TextSizeListener(this), new ShadowColorButtonListener(this)),
                background, texture};
        // Every panel starts GONE inside keyboardLayout, which must be a ViewGroup for the cast to
        // hold.
        for (View panel : panels) {
            panel.setVisibility(View.GONE);
            ((ViewGroup) keyboardLayout).addView(panel);
        }
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Done shares onClick with the tabs and is told apart by its id.
        findViewById(R.id.txt_done).setOnClickListener(this);

        // The listener runs after each layout pass of the whole window, which is how a keyboard
        // opening or closing can be noticed.
        textField.getRootView().getViewTreeObserver()
                .addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));
        // Posting defers the startup task until onCreate has returned and the field is in the view
        // tree.
        textField.post(new TextActivityStartupTask(this));
    }

    /**
     * A row of colour swatches that report to the listener, and a button for the full picker.
     */
    private LinearLayout palette(ColorSelectedListener listener, View.OnClickListener picker) {
        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(this);
        // 40 dp in pixels, for example 80 px at density 2.0.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (int color : PALETTE) {
            View swatch = new View(this);
            swatch.setBackgroundColor(color);
            // The tag carries the listener, so the shared onClick can route this swatch's colour
            // without a separate click listener per swatch.
            swatch.setTag(listener);
            swatch.setOnClickListener(this);
            // Width 0 with weight 1 splits the row evenly, so each swatch takes a ninth of it.
            row.addView(swatch, new LinearLayout.LayoutParams(0, size, 1));
        }
        panel.addView(row);
        Button button = new Button(this);
        button.setText("More colors");
        button.setOnClickListener(picker);
        panel.addView(button);
        return panel;
    }

    private GridView assetGrid(String folder, AdapterView.OnItemClickListener listener) {
        GridView grid = new GridView(this);
        grid.setNumColumns(2);
        // If the folder cannot be listed, the grid gets no adapter and stays empty.
        try {
            // Items are bare file names, not paths; the item listener receives only the clicked
            // position.
            grid.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                    getAssets().list(folder)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        grid.setOnItemClickListener(listener);
        return grid;
    }

    /**
     * Shows the start colours on the text field.
     */
    void initTextPanel() {
        // Applying the text colour this way also resets the texture fields to "0".
        applyStyle(this, textColor, 1);
        applyStyle(this, shadowColor, 2);
    }

    /**
     * Marks the tab with this id selected and the others not.
     */
    void selectTool(int viewId) {
        for (View tab : tabs) {
            tab.setBackgroundColor(tab.getId() == viewId ? 0xffff9800 : Color.TRANSPARENT);
        }
    }

    @Override
    public void onClick(View v) {
        // Swatches have no ids, so they must be caught before the switch; otherwise they would
        // fall into the tool-tab branch.
        if (v.getTag() instanceof ColorSelectedListener) {
            ((ColorSelectedListener) v.getTag()).onColorSelected(((ColorDrawable) v.getBackground()).getColor());
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            case R.id.laykeyboard:
                textField.requestFocus();
                imm.showSoftInput(textField, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.txt_done:
                Intent intent = new Intent();
                intent.putExtra("text", textField.getText().toString());
                intent.putExtra("fontName", fontPath);
                intent.putExtra("tColor", textColor);
                // tAlpha and bgAlpha are fixed values; no control on this screen changes them.
                intent.putExtra("tAlpha", 100);
                intent.putExtra("shadowColor", shadowColor);
                intent.putExtra("shadowProg", SHADOW_RADIUS);
                intent.putExtra("bgColor", backgroundColor);
                intent.putExtra("bgDrawable", backgroundPath);
                intent.putExtra("txtgrtimg", texturePath);
                intent.putExtra("bgAlpha", 255);
                // The result must be set before finish for the calling screen to receive it.
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                // A tool tab closes the keyboard and shows its panel; keyboardHandled stops
                // KeyboardVisibilityListener from switching back to the font tab.
                keyboardHandled = true;
                imm.hideSoftInputFromWindow(textField.getWindowToken(), 0);
                selectTool(v.getId());
                // For example, clicking the shadow tab, tabs[3], shows panels[2] and hides the
                // other four.
                for (int i = 0; i < panels.length; i++) {
                    panels[i].setVisibility(tabs[i + 1] == v ? View.VISIBLE : View.GONE);
                }
                keyboardLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The keyboard counts as open when the visible frame is more than 100 dp shorter than root.
     */
    public static boolean isKeyboardOpen(Activity activity, View root) {
        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);
        // At density 2.75 the threshold is 275 px; a smaller gap counts as closed.
        return root.getHeight() - r.height() > 100 * activity.getResources().getDisplayMetrics().density;
    }

    /**
     * Returns null when the asset cannot be read.
     */
    public static Bitmap loadBitmapFromAssets(Context context, String path) {
        try {
            InputStream is = context.getAssets().open(path);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            // Callers must handle the null returned for a missing or unreadable asset.
            return null;
        }
    }

    /**
     * kind 1 sets the text colour (and drops any texture, so the colour shows), kind 2 the shadow
     * colour.
     */
    public static void applyStyle(MPLTextActivity activity, int colour, int kind) {
        // Any kind other than 1 or 2 changes nothing.
        if (kind == 1) {
            activity.textColor = colour;
            activity.texturePath = "0";
            activity.textureType = "0";
            activity.textField.getPaint().setShader(null);
            activity.textField.setTextColor(colour);
            // The redraw is requested explicitly because changing the paint's shader does not
            // trigger one.
            activity.textField.invalidate();
        } else if (kind == 2) {
            activity.shadowColor = colour;
            // A zero offset places the shadow evenly around the glyphs.
            activity.textField.setShadowLayer(SHADOW_RADIUS, 0, 0, colour);
        }
    }
}
