/*
 * Checks the text screen opened from the editor. The words are typed, then styled through tabs
 * whose panels are children of keyboardLayout at fixed indices: 0 for fonts, 1 for colours, 2 for
 * shadow, 3 for background and 4 for texture. Done returns the choices as extras, and the editor
 * adds a TextStickerView to its sticker layer. openText must run first because it sets the editor
 * and text fields that every other helper uses. Touch and pixel helpers come from StickerTest.
 */
package avalon.artphotolab.myphotolab;

import static avalon.artphotolab.myphotolab.StickerTest.draw;
import static avalon.artphotolab.myphotolab.StickerTest.near;
import static avalon.artphotolab.myphotolab.StickerTest.pixel;
import static avalon.artphotolab.myphotolab.StickerTest.tap;
import static avalon.artphotolab.myphotolab.StickerTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.textassticker.TextStickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TextTest {
    MPL_MainActivityOther editor;
    MPLTextActivity text;

    void openText(String words) throws Exception {
        editor = AppHarness.editor();
        editor.textButton.performClick();
        text = (MPLTextActivity) AppHarness.next(editor);
        // Idles before typing so the screen finishes setting up before the field changes.
        ShadowLooper.idleMainLooper();
        text.textField.setText(words);
    }

    ViewGroup tab(int id, int panel) {
        text.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        // Clicking a tab shows its panel, which is then taken by index from keyboardLayout.
        return (ViewGroup) ((ViewGroup) text.keyboardLayout).getChildAt(panel);
    }

    static void pickItem(View list, int position) {
        AdapterView<?> view = (AdapterView<?>) list;
        // Uses the position as the item id as well.
        view.performItemClick(view.getChildAt(position), position, position);
    }

    /**
     * Swatches sit in the first child row of a palette, so index counts along that row.
     */
    static void swatch(ViewGroup palette, int index) {
        ((ViewGroup) palette.getChildAt(0)).getChildAt(index).performClick();
    }

    boolean selected(int id) {
        // A tab counts as selected when its background equals the highlight colour this test
        // checks.
        return ((ColorDrawable) text.findViewById(id).getBackground()).getColor() == 0xffff9800;
    }

    /**
     * Hands the text screen's result to the editor by hand and idles so the sticker view exists
     * before the first layer child is read.
     */
    TextStickerView done() {
        text.findViewById(R.id.txt_done).performClick();
        AppHarness.deliverResult(editor, text);
        ShadowLooper.idleMainLooper();
        return (TextStickerView) editor.stickerLayer.getChildAt(0);
    }

    /**
     * Counts every pixel of the rendered view that is near the colour. Because near includes
     * alpha, faded pixels stop counting.
     */
    static int count(View v, int colour) {
        Bitmap bitmap = draw(v);
        int n = 0;
        for (int x = 0; x < v.getWidth(); x++) {
            for (int y = 0; y < v.getHeight(); y++) {
                n += near(bitmap.getPixel(x, y), colour) ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void aStyledTextComesBackToTheEditor() throws Exception {
        openText("Go on");
        pickItem(tab(R.id.font, 0), 0);
        swatch(tab(R.id.txt_shadow, 2), 7);
        // The background and texture panels hold their lists at children 2 and 1, so pickItem gets
        // that inner list.
        pickItem(tab(R.id.txt_bg, 3).getChildAt(2), 0);
        pickItem(tab(R.id.txt_texture, 4).getChildAt(1), 1);
        assertTrue(selected(R.id.txt_texture));
        AppHarness.screenshot(text, "text_screen");
        TextStickerView view = done();
        // Each style choice comes back under its own extra key, and these assertions pin those
        // keys and values.
        Bundle result = shadowOf(text).getResultIntent().getExtras();
        assertEquals("Go on", result.getString("text"));
        assertEquals("fonts/DejaVuSans-Bold.ttf", result.getString("fontName"));
        assertEquals(0xff3f51b5, result.getInt("shadowColor"));
        assertEquals("txtbg/bg_green.png", result.getString("bgDrawable"));
        assertEquals("gradient/grad_yellow_teal.png", result.getString("txtgrtimg"));
        AppHarness.screenshot(editor, "text_styled");
        assertTrue(near(Color.rgb(67, 160, 71), pixel(view, view.getWidth() / 2, 10)));
        // More than 20 pixels near this colour show the texture choice is painted on the text.
        assertTrue(count(view, Color.rgb(124, 175, 88)) > 20);
    }

    @Test
    public void applyStyleSetsTheTextColourOrTheShadowColour() throws Exception {
        openText("Go on");
        pickItem(tab(R.id.txt_texture, 4).getChildAt(0), 0);
        assertEquals("textures/tex_purple.png", text.texturePath);
        ViewGroup colours = tab(R.id.txt_color, 1);
        swatch(colours, 2);
        // A plain colour swatch sets the text colour, resets texturePath to "0" and removes the
        // shader, so colour and texture replace each other.
        assertEquals(Color.RED, text.textColor);
        assertEquals(Color.RED, text.textField.getCurrentTextColor());
        assertEquals("0", text.texturePath);
        assertNull(text.textField.getPaint().getShader());
        // The colours panel's child 1 opens a colour picker dialog instead of applying a swatch.
        colours.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        View hue = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
        // A tap near the top edge of the hue strip, followed by OK, gives a colour near cyan.
        tap(hue, 2, hue.getHeight() / 2f);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(near(Color.CYAN, text.textColor));
        assertEquals(text.textColor, text.textField.getCurrentTextColor());
        swatch(tab(R.id.txt_shadow, 2), 7);
        assertEquals(0xff3f51b5, text.shadowColor);
        assertEquals(0xff3f51b5, text.textField.getShadowColor());
        // The shadow swatch changes only the shadow, and the text colour chosen before stays.
        assertEquals(text.textColor, text.textField.getCurrentTextColor());
    }

    @Test
    public void isKeyboardOpenWhenTheVisibleFrameIsShorterThanTheRoot() throws Exception {
        openText("Go on");
        View root = text.textField.getRootView();
        assertFalse(MPLTextActivity.isKeyboardOpen(text, root));
        assertTrue(selected(R.id.font));
        // Making the root 200 px taller than the visible frame makes isKeyboardOpen report open
        // after the global layout. The keyboard tab is then selected and the style panels are
        // hidden.
        root.layout(0, 0, root.getWidth(), root.getHeight() + 200);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        assertTrue(MPLTextActivity.isKeyboardOpen(text, root));
        assertTrue(selected(R.id.laykeyboard));
        assertEquals(View.INVISIBLE, text.keyboardLayout.getVisibility());
        // Shrinking the root back reverses this, and the font tab and panels return.
        root.layout(0, 0, root.getWidth(), root.getHeight() - 200);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        assertTrue(selected(R.id.font));
        assertEquals(View.VISIBLE, text.keyboardLayout.getVisibility());
    }

    @Test
    public void touchingTheTextShowsTheAlphaBarThatChangesIt() throws Exception {
        openText("Go on");
        TextStickerView view = done();
        int w = view.getWidth(), before = count(view, Color.WHITE);
        tap(view, w / 2, w / 2);
        assertEquals(View.VISIBLE, editor.textEditLayout.getVisibility());
        assertEquals(View.GONE, editor.defaultToolsLayout.getVisibility());
        tap(editor.textAlphaSeekBar, editor.textAlphaSeekBar.getWidth() / 4, 5);
        // The bar at a quarter fades the text, so fewer than a quarter of the white pixels still
        // match once alpha is compared.
        assertTrue(count(view, Color.WHITE) < before / 4);
    }

    @Test
    public void aDragMovesTheText() throws Exception {
        openText("Go on");
        TextStickerView view = done();
        float x = view.getX(), y = view.getY();
        touch(view, 70, 70, MotionEvent.ACTION_DOWN);
        touch(view, 100, 110, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
        assertEquals(x + 30, view.getX(), 0);
        assertEquals(y + 40, view.getY(), 0);
    }

    @Test
    public void deleteRemovesTheText() throws Exception {
        openText("Go on");
        TextStickerView view = done();
        int w = view.getWidth();
        tap(view, w / 2, w / 2);
        // As with stickers, the first tap selects the text and the corner tap deletes it, and the
        // tool row comes back.
        tap(view, w - 8, 8);
        assertEquals(0, editor.stickerLayer.getChildCount());
        assertEquals(View.GONE, editor.textEditLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.defaultToolsLayout.getVisibility());
    }

    @Test
    public void backFromTheTextScreenAddsNothing() throws Exception {
        openText("Go on");
        // Back leaves the text screen without a result, so delivering it must add no sticker.
        text.onBackPressed();
        AppHarness.deliverResult(editor, text);
        assertEquals(0, editor.stickerLayer.getChildCount());
    }
}
