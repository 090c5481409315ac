/*
 * Checks that a photo from the gallery or the camera goes through the crop screen into the editor,
 * and that the editor's change button runs the same path again. The app and the tests share state
 * through static fields of SharedData: pickSource records which screen asked for the photo,
 * cameraFile is where the camera shot is written, and imageBitmap holds the cropped result.
 * AppHarness builds each activity, answers pending intents and hands results back. That lets each
 * test chain from one started activity to the next.
 */
package avalon.artphotolab.myphotolab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import avalon.common.SharedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhotoInTest {
    /**
     * All three are fully opaque, but they are only compared through is(), which ignores alpha.
     */
    static final int RED = 0xffff0000, BLUE = 0xff0000ff, GREEN = 0xff00ff00;

    /**
     * Sums the absolute red, green and blue differences and accepts under 60, so small blending
     * shifts still match. For example, a pixel of 230, 20, 10 against RED gives 25 + 20 + 10 = 55,
     * which matches.
     */
    static boolean is(int expected, int pixel) {
        return Math.abs(Color.red(expected) - Color.red(pixel)) + Math.abs(Color.green(expected) - Color.green(pixel))
                + Math.abs(Color.blue(expected) - Color.blue(pixel)) < 60;
    }

    /**
     * Writes a 200 by 100 photo to the shared camera file, then answers the pending capture intent
     * with no data intent. The crop screen therefore has to find the shot through the file that
     * was named in EXTRA_OUTPUT.
     */
    static void shoot(Activity from, int left, int right) throws Exception {
        AppHarness.photo(SharedData.cameraFile, 200, 100, left, right);
        AppHarness.answer(from, MediaStore.ACTION_IMAGE_CAPTURE, null);
    }

    /**
     * Returns the same activity so a caller can pass it straight to AppHarness.next and reach
     * whatever the crop started.
     */
    static Activity cropTo(Activity crop) throws Exception {
        crop.findViewById(R.id.Button_crop).performClick();
        assertTrue(crop.isFinishing());
        return crop;
    }

    @Test
    public void galleryPhotoIsCroppedIntoTheEditor() throws Exception {
        MPLMyCropActivity crop = AppHarness.crop();
        assertEquals("main", SharedData.pickSource);
        assertEquals(300, crop.bitmap.getWidth());
        AppHarness.screenshot(crop, "crop_screen");
        cropTo(crop);
        Bitmap out = SharedData.imageBitmap;
        // The crop keeps a 4:5 frame within 0.02, so an output of 240 by 300 passes.
        assertEquals(0.8, out.getWidth() / (double) out.getHeight(), 0.02);
        // Red at the left edge and blue at the top right show the crop kept both halves unturned.
        assertTrue(is(RED, out.getPixel(2, out.getHeight() / 2)) && is(BLUE, out.getPixel(out.getWidth() - 3, 2)));
        Bitmap shown = AppHarness.shown((MPL_MainActivityOther) AppHarness.next(crop));
        // Two points on one row differ, so the editor shows the photo and not a flat fill.
        assertFalse(shown.getPixel(80, 260) == shown.getPixel(240, 260));
    }

    @Test
    public void cameraShotIsTurnedUprightInTheCrop() throws Exception {
        MPL_Start_Activity start = AppHarness.startScreen();
        start.pipButton.performClick();
        AppHarness.popup(R.id.popup_camera);
        assertEquals(Uri.fromFile(SharedData.cameraFile),
                shadowOf(start).peekNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        AppHarness.photo(SharedData.cameraFile, 200, 100, RED, BLUE);
        ExifInterface exif = new ExifInterface(SharedData.cameraFile.getPath());
        // EXIF orientation 6 means turn 90 degrees clockwise. The 200 by 100 shot becomes 100 by
        // 200, and its left red half ends on top, at 50,10, while the blue half ends at the
        // bottom, at 50,190.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        AppHarness.answer(start, MediaStore.ACTION_IMAGE_CAPTURE, null);
        MPLMyCropActivity crop = (MPLMyCropActivity) AppHarness.next(start);
        Bitmap b = crop.bitmap;
        assertEquals(100, b.getWidth());
        assertTrue(is(RED, b.getPixel(50, 10)) && is(BLUE, b.getPixel(50, 190)));
        assertTrue(AppHarness.next(cropTo(crop)) instanceof MPL_MainActivityOther);
    }

    @Test
    public void rotateTurnsTheShownPhotoAndBackLeavesWithoutResult() throws Exception {
        MPLMyCropActivity crop = AppHarness.crop();
        crop.findViewById(R.id.Button_left).performClick();
        // One left turn of the 300 wide photo gives a width of 200 and puts the red side at the
        // bottom.
        assertTrue(crop.bitmap.getWidth() == 200 && is(RED, crop.bitmap.getPixel(100, 290)));
        crop.findViewById(R.id.Button_right).performClick();
        crop.findViewById(R.id.Button_right).performClick();
        // Two right turns after one left turn are one net right turn, so the height becomes 300
        // and red is on top.
        assertTrue(crop.bitmap.getHeight() == 300 && is(RED, crop.bitmap.getPixel(100, 10)));
        crop.findViewById(R.id.btnback).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        // Back ends with RESULT_CANCELED and starts nothing, so the caller gets no image.
        assertNull(shadowOf(crop).getNextStartedActivity());
    }

    @Test
    public void editorChangeTakesANewPhotoAndAppliesTheEffect() throws Exception {
        MPL_MainActivityOther editor = AppHarness.editor();
        int[] before = AppHarness.pixels(AppHarness.shown(editor));
        editor.findViewById(R.id.change).performClick();
        // The editor's button sets "sub" where the start screen sets "main".
        assertEquals("sub", SharedData.pickSource);
        shoot(editor, GREEN, GREEN);
        recrop(editor, GREEN);
        assertFalse(Arrays.equals(before, AppHarness.pixels(AppHarness.shown(editor))));
    }

    @Test
    public void afterTheStorageGrantTheEditorPopupTakesGalleryOrCamera() throws Exception {
        MPL_MainActivityOther editor = AppHarness.editor();
        for (int colour : new int[] {GREEN, BLUE}) {
            // Permission is denied again at the start of each round, so every click asks for it
            // before the popup appears.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            editor.findViewById(R.id.change).performClick();
            AppHarness.answerPermissions(editor, PackageManager.PERMISSION_GRANTED);
            assertEquals("sub", SharedData.pickSource);
            // The green round uses the gallery and the blue round uses the camera, so both sources
            // are covered.
            if (colour == GREEN) {
                AppHarness.pick(editor, colour, colour);
            } else {
                AppHarness.popup(R.id.popup_camera);
                shoot(editor, colour, colour);
            }
            recrop(editor, colour);
        }
    }

    /**
     * Crops the editor's next activity, which must return through its result and start nothing
     * itself, then delivers that result to the editor. The shown area is compared as width times
     * height, so swapped dimensions still pass.
     */
    static void recrop(MPL_MainActivityOther editor, int colour) throws Exception {
        Activity crop = cropTo(AppHarness.next(editor));
        assertNull(shadowOf(crop).getNextStartedActivity());
        AppHarness.deliverResult(editor, crop);
        assertTrue(is(colour, SharedData.imageBitmap.getPixel(10, 10)));
        Bitmap shown = AppHarness.shown(editor);
        assertEquals(editor.canvasWidth * editor.canvasHeight, shown.getWidth() * shown.getHeight());
        assertFalse(editor.isFinishing());
    }
}
