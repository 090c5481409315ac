/*
 * Checks the sticker picker and the stickers it adds to the editor: the category lists, adding a
 * sticker centred with its border, the alpha and hue bars, dragging and deleting. openPicker sets
 * the editor and picker fields, which the other helpers and tests then read. touch, tap, draw,
 * pixel and near are static so TextTest can reuse them.
 */
package avalon.artphotolab.myphotolab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sticker.view.component.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    MPL_MainActivityOther editor;
    Activity picker;

    /**
     * Turns view-local coordinates into window coordinates and sends every event through the root
     * view, so hit-testing routes them as it would a real touch. All events share time 0, and the
     * main looper is idled afterwards so any posted reactions run.
     */
    static void touch(View v, float x, float y, int... actions) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        for (int action : actions) {
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + x, at[1] + y, 0));
        }
        ShadowLooper.idleMainLooper();
    }

    static void tap(View v, float x, float y) {
        touch(v, x, y, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap of its own size, so alpha survives and can be
     * checked.
     */
    static Bitmap draw(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    static int pixel(View v, int x, int y) {
        return draw(v).getPixel(x, y);
    }

    /**
     * Compares all four bytes, alpha included, and allows at most 8 per channel. For example,
     * 0xff102030 is near 0xff182030, but not near 0xff192030.
     */
    static boolean near(int a, int b) {
        for (int s = 0; s < 32; s += 8) {
            if (Math.abs((a >> s & 255) - (b >> s & 255)) > 8) {
                return false;
            }
        }
        return true;
    }

    void openPicker() throws Exception {
        editor = AppHarness.editor();
        editor.stickerButton.performClick();
        picker = AppHarness.next(editor);
        settle();
    }

    ViewGroup list(int id) {
        return (ViewGroup) picker.findViewById(id);
    }

    /** Waits until Glide has replaced every placeholder of the grid. */
    void settle() throws Exception {
        ViewGroup grid = list(R.id.recyclerView);
        // Polls at most 200 times, sleeping 20 ms and idling the main looper each time, so it
        // waits about 4 s at worst. It stops early once no grid child's image holds a
        // BitmapDrawable.
        for (int i = 0, waiting = 1; waiting > 0 && i < 200; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            waiting = 0;
            for (int c = 0; c < grid.getChildCount(); c++) {
                View image = grid.getChildAt(c).findViewById(R.id.imgSticker);
                waiting += ((ImageView) image).getDrawable() instanceof BitmapDrawable ? 1 : 0;
            }
        }
    }

    int firstSticker() {
        // Samples the centre pixel of the first grid image, which tells apart the stickers of each
        // category.
        View image = list(R.id.recyclerView).getChildAt(0).findViewById(R.id.imgSticker);
        return pixel(image, image.getWidth() / 2, image.getHeight() / 2);
    }

    StickerView addSticker() throws Exception {
        openPicker();
        // Clicking the first sticker finishes the picker, and its result is then handed to the
        // editor by hand. The idle lets the editor add the view before the first layer child is
        // read.
        list(R.id.recyclerView).getChildAt(0).performClick();
        AppHarness.deliverResult(editor, picker);
        ShadowLooper.idleMainLooper();
        return (StickerView) editor.stickerLayer.getChildAt(0);
    }

    @Test
    public void thePickerListsTheCategoriesAndTheFirstOnesStickers() throws Exception {
        openPicker();
        ViewGroup categories = list(R.id.hlv);
        // The first category's stickers load by default, so the grid has its 3 stickers without
        // any click.
        assertEquals(2, categories.getChildCount());
        assertEquals("hearts", ((TextView) categories.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        assertEquals("stars", ((TextView) categories.getChildAt(1).findViewById(R.id.tv)).getText().toString());
        assertEquals(3, list(R.id.recyclerView).getChildCount());
        assertTrue(near(Color.rgb(216, 27, 96), firstSticker()));
        AppHarness.screenshot(picker, "sticker_picker");
    }

    @Test
    public void aCategoryShowsItsOwnStickers() throws Exception {
        openPicker();
        list(R.id.hlv).getChildAt(1).performClick();
        settle();
        assertTrue(near(Color.rgb(30, 136, 229), firstSticker()));
        list(R.id.hlv).getChildAt(0).performClick();
        settle();
        assertTrue(near(Color.rgb(216, 27, 96), firstSticker()));
    }

    @Test
    public void aPickedStickerIsAddedCentredWithItsBorder() throws Exception {
        StickerView sticker = addSticker();
        assertTrue(picker.isFinishing());
        assertEquals(1, editor.stickerLayer.getChildCount());
        // Stickers are added at 140 dp square, converted with the editor's own dpToPx.
        int size = MPL_MainActivityOther.dpToPx(editor, 140);
        assertEquals(size, sticker.getWidth());
        assertEquals(size, sticker.getHeight());
        // The sticker's centre lies within 1 px of the preview's centre.
        assertEquals(editor.previewLayout.getWidth() / 2, sticker.getX() + size / 2, 1);
        assertEquals(editor.previewLayout.getHeight() / 2, sticker.getY() + size / 2, 1);
        assertTrue(sticker.getBorderVisibility());
        assertTrue(near(Color.rgb(216, 27, 96), pixel(sticker, size / 2, size / 2)));
    }

    @Test
    public void touchingTheStickerShowsAlphaAndHueBarsThatChangeItsPixels() throws Exception {
        StickerView sticker = addSticker();
        int c = sticker.getWidth() / 2;
        tap(sticker, c, c);
        assertEquals(View.VISIBLE, editor.seekbarContainer.getVisibility());
        assertEquals(View.VISIBLE, editor.hueSeekBar.getVisibility());
        assertEquals(View.GONE, editor.defaultToolsLayout.getVisibility());
        AppHarness.screenshot(editor, "sticker_selected");
        // Tapping the middle of the hue bar shifts the colour so green exceeds red, while alpha
        // stays at 255.
        tap(editor.hueSeekBar, editor.hueSeekBar.getWidth() / 2, 5);
        int hued = pixel(sticker, c, c);
        assertEquals(255, Color.alpha(hued));
        assertTrue(Color.green(hued) > Color.red(hued));
        tap(editor.alphaSeekBar, editor.alphaSeekBar.getWidth() / 2, 5);
        // The middle of the alpha bar gives about half opacity, within 20 either way.
        assertEquals(128, Color.alpha(pixel(sticker, c, c)), 20);
    }

    @Test
    public void aDragMovesTheSticker() throws Exception {
        StickerView sticker = addSticker();
        float x = sticker.getX(), y = sticker.getY();
        touch(sticker, 70, 70, MotionEvent.ACTION_DOWN);
        // The move from 70,70 to 100,110 must shift the sticker by exactly 30 and 40.
        touch(sticker, 100, 110, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
        assertEquals(x + 30, sticker.getX(), 0);
        assertEquals(y + 40, sticker.getY(), 0);
    }

    @Test
    public void deleteRemovesTheStickerAndTheToolRowComesBack() throws Exception {
        StickerView sticker = addSticker();
        int w = sticker.getWidth();
        // The first tap selects the sticker, and only then does the corner tap 8 px in from the
        // top right hit the delete control.
        tap(sticker, w / 2, w / 2);
        tap(sticker, w - 8, 8);
        assertEquals(0, editor.stickerLayer.getChildCount());
        assertEquals(View.GONE, editor.seekbarContainer.getVisibility());
        assertEquals(View.VISIBLE, editor.defaultToolsLayout.getVisibility());
    }

    @Test
    public void backInThePickerAddsNothing() throws Exception {
        openPicker();
        picker.findViewById(R.id.imgback).performClick();
        assertTrue(picker.isFinishing());
        AppHarness.deliverResult(editor, picker);
        // The picker finished with no chosen sticker, so delivering its result must add nothing.
        assertEquals(0, editor.stickerLayer.getChildCount());
    }
}
