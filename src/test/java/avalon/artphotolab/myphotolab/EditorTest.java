/*
 * Robolectric tests of the photo editor opened through AppHarness.editor, which first crops a
 * red|blue 300 x 200 photo, so each test starts with a fresh editor. click performs a view's click
 * and drains the main looper, vis turns each id's visibility into "v" or "-", and px reads the
 * pixels of the shown bitmap. The tests cover effects and frames, the intensity bar, the position
 * ranges, which strips and rows show, the single tag, the soft keyboard, saving, and back.
 */
package avalon.artphotolab.myphotolab;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sticker.view.component.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    MPL_MainActivityOther e;

    @Before
    public void openEditor() throws Exception {
        e = AppHarness.editor();
    }

    void click(int id) {
        e.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    String vis(int... ids) {
        String s = "";
        for (int id : ids) {
            s += e.findViewById(id).getVisibility() == View.VISIBLE ? "v" : "-";
        }
        return s;
    }

    int[] px() {
        return AppHarness.pixels(AppHarness.shown(e));
    }

    static void touch(View v, int action, float x, float y) {
        // Builds a single-pointer event at view-local coordinates with no meta state.
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /**
     * Each strip child is a container whose second child is the clickable thumbnail.
     */
    static void thumb(ViewGroup strip, int i) {
        ((ViewGroup) strip.getChildAt(i)).getChildAt(1).performClick();
    }

    @Test
    public void eachEffectAndEachFrameChangesThePhoto() throws Exception {
        assertEquals(0, e.effectIndex + e.overlayIndex);
        click(R.id.effect);
        // Each of effects 1 to 13 must change at least one pixel compared with the picture before
        // it.
        for (int i = 1; i < 14; i++) {
            int[] before = px();
            thumb(e.effectContainer, i);
            assertFalse("effect " + i, Arrays.equals(before, px()));
        }
        click(R.id.back_edit);
        click(R.id.frame);
        // The centre pixel is sampled once. Each frame must recolour corner (2, 2) to the frame
        // image's own top-left pixel while leaving that centre unchanged.
        int middle = AppHarness.shown(e).getPixel(160, 260);
        for (int i = 0; i < 8; i++) {
            thumb(e.frameContainer, i);
            int ring = BitmapFactory.decodeResource(e.getResources(), e.overlayResIds[i]).getPixel(0, 0);
            assertTrue("frame " + i, PhotoInTest.is(ring, AppHarness.shown(e).getPixel(2, 2)));
            assertEquals(middle, AppHarness.shown(e).getPixel(160, 260));
        }
        AppHarness.screenshot(e, "editor_effect_frame");
    }

    @Test
    public void releasingTheIntensityBarAppliesItsRange() throws Exception {
        click(R.id.bright);
        assertEquals("vv", vis(R.id.seekBar1, R.id.back_edit));
        int[] before = px();
        View bar = e.mainSeekBar;
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2, 5);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth(), 5);
        // Dragging alone changes nothing; only releasing applies the value, and a full-width
        // release sets intensity to 40.
        assertTrue(Arrays.equals(before, px()));
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth(), 5);
        assertEquals(40, e.intensity);
        assertFalse(Arrays.equals(before, px()));
    }

    @Test
    public void everyPositionRangeGivesAFullSizeResult() {
        int w = e.canvasWidth, h = e.canvasHeight;
        // Pairs such as 11 and 12 sit on either side of a range boundary, so every range is
        // exercised.
        for (int p : new int[] {1, 11, 12, 21, 22, 31, 32, 41, 42}) {
            e.applyEffect(p);
            Bitmap b = AppHarness.shown(e);
            assertEquals(w + "x" + h, b.getWidth() + "x" + b.getHeight());
            // The pixel 40 px from the left must match the left quarter, and the one 41 px from
            // the right must match the right quarter. This shows the red and blue halves reach the
            // edges at full size.
            assertEquals(b.getPixel(w / 4, h / 2), b.getPixel(40, 50));
            assertEquals(b.getPixel(3 * w / 4, h / 2), b.getPixel(w - 41, h - 51));
        }
    }

    @Test
    public void stripsSwitchWithTheOptionsRowAndTappingThePreviewDeselects() throws Exception {
        int[] ids = {R.id.horizontalScrollView, R.id.horizontalScrollViewframe, R.id.llmain, R.id.back_edit};
        click(R.id.effect);
        // The string's order is effect strip, frame strip, options row, back button.
        assertEquals("v--v", vis(ids));
        click(R.id.back_edit);
        assertEquals("--v-", vis(ids));
        click(R.id.frame);
        assertEquals("-v-v", vis(ids));
        click(R.id.back_edit);
        assertEquals("--v-", vis(ids));
        click(R.id.ivsticker);
        MPLStickerActivity picker = (MPLStickerActivity) AppHarness.next(e);
        picker.recyclerView.getChildAt(0).performClick();
        AppHarness.deliverResult(e, picker);
        StickerView sticker = (StickerView) e.stickerLayer.getChildAt(0);
        // A picked sticker arrives selected. Choosing brightness and then tapping the preview must
        // clear its border and show the options row instead of the bar.
        assertTrue(sticker.getBorderVisibility());
        click(R.id.bright);
        click(R.id.flmain);
        assertFalse(sticker.getBorderVisibility());
        assertEquals("-v", vis(R.id.seekBar1, R.id.ll));
    }

    void addTag(String text) {
        click(R.id.ivtag);
        assertEquals("v", vis(R.id.lltag));
        e.textEditor.setText(text);
        click(R.id.btndone);
        assertEquals("-", vis(R.id.lltag));
    }

    @Test
    public void oneTagPerSessionDragsAndIsDeletedOnConfirm() throws Exception {
        addTag("Summer 2024");
        View tag = e.stickerLayer.getChildAt(0);
        assertEquals("Summer 2024", ((TextView) tag.findViewById(R.id.add_text)).getText().toString());
        AppHarness.screenshot(e, "editor_tag");
        click(R.id.ivtag);
        assertEquals("Tag Already Added.", ShadowToast.getTextOfLatestToast());
        assertEquals("-", vis(R.id.lltag));
        touch(tag, MotionEvent.ACTION_DOWN, 10, 5);
        // A drag of 40 px down and then 60 px up must move the tag by changing its top margin,
        // which ends at 30.
        touch(tag, MotionEvent.ACTION_MOVE, 10, 45);
        touch(tag, MotionEvent.ACTION_MOVE, 10, -15);
        assertEquals(30, ((RelativeLayout.LayoutParams) tag.getLayoutParams()).topMargin);
        tag.findViewById(R.id.btn_del).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete this TAG?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, e.stickerLayer.getChildCount());
        // Confirming an empty tag text adds nothing.
        addTag("");
        assertEquals(0, e.stickerLayer.getChildCount());
    }

    @Test
    public void leavingTheTagRowHidesTheKeyboard() throws Exception {
        ShadowInputMethodManager keyboard = shadowOf((InputMethodManager) e.getSystemService(Context.INPUT_METHOD_SERVICE));
        // Each of these controls, clicked after the tag row is opened, must close the keyboard
        // that the row showed.
        for (int id : new int[] {R.id.btndone, R.id.bright, R.id.effect, R.id.frame, R.id.change, R.id.ivsticker, R.id.ivtext}) {
            click(R.id.ivtag);
            assertTrue(keyboard.isSoftInputVisible());
            click(id);
            assertFalse(keyboard.isSoftInputVisible());
        }
    }

    @Test
    public void doneSavesWhatThePreviewShowsAndOpensTheShareScreen() throws Exception {
        addTag("Saved");
        click(R.id.done);
        // peek leaves the started intent queued, so next(e) can still open the share screen
        // afterwards.
        String path = shadowOf(e).peekNextStartedActivity().getStringExtra("ImagePath");
        File file = new File(path);
        assertEquals(new File(Environment.getExternalStorageDirectory(), e.getString(R.string.app_name)), file.getParentFile());
        assertTrue(file.getName().matches("sr_\\d+\\.jpg"));
        // The saved path must also be passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        Bitmap preview = Bitmap.createBitmap(e.previewLayout.getWidth(), e.previewLayout.getHeight(), Bitmap.Config.ARGB_8888);
        e.previewLayout.draw(new Canvas(preview));
        // The saved JPEG must equal, pixel for pixel, the preview layout drawn at its own size.
        assertArrayEquals(AppHarness.pixels(preview), AppHarness.pixels(BitmapFactory.decodeFile(path)));
        assertTrue(AppHarness.next(e) instanceof MPL_Share_activity);
    }

    @Test
    public void backClosesTheEditor() {
        click(R.id.back);
        assertTrue(e.isFinishing());
    }
}
