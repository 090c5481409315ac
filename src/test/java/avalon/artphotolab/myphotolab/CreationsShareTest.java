/*
 * Tests My creations and the share screen against real files. creations() writes three solid 40 x
 * 50 JPEGs and an empty PNG into the app folder on external storage, opens the grid from the start
 * screen, and waits for it to fill. tap opens one item in the share screen. The tests check the
 * grid's order and thumbnails, the share chooser, and the delete flow, which removes the file, its
 * media-store row and, once the result returns through AppHarness.deliverResult, its grid entry.
 */
package avalon.artphotolab.myphotolab;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CreationsShareTest {
    File dir;
    static void waitUntil(BooleanSupplier done) throws Exception {
        // Polls up to 1000 times, sleeping 10 ms of real time and advancing the main looper 20 ms
        // so posted work can run. The final assertion fails the test if the condition never holds.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    static void assertColor(int expected, int actual) {
        // Checks each 8-bit channel (blue, green, red, alpha as s goes 0, 8, 16, 24) within 8,
        // since JPEG compression shifts colours slightly.
        for (int s = 0; s < 32; s += 8) {
            assertEquals(expected >> s & 255, actual >> s & 255, 8);
        }
    }

    /** Saves sr_100/300/200.jpg (red, green, blue) and a.png, then opens My creations from the start screen. */
    MPL_MyCreationActivity creations() throws Exception {
        dir = new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        dir.mkdirs();
        int[] colors = {0xFFD32F2F, 0xFF388E3C, 0xFF1976D2};
        for (int i = 0; i < 3; i++) {
            Bitmap b = Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888);
            b.eraseColor(colors[i]);
            // charAt yields 1, 3, 2, so red is written to sr_100, green to sr_300 and blue to
            // sr_200.
            FileOutputStream out = new FileOutputStream(new File(dir, "sr_" + "132".charAt(i) + "00.jpg"));
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        }
        // An empty PNG that must not appear in the grid, which lists only the three JPEG names.
        new File(dir, "a.png").createNewFile();
        MPL_Start_Activity start = AppHarness.startScreen();
        start.mirrorButton.performClick();
        MPL_MyCreationActivity creations = (MPL_MyCreationActivity) AppHarness.next(start);
        // Requires at least one item and a child view for every item, so any position can be
        // tapped.
        waitUntil(() -> creations.gridView.getChildCount() == creations.gridView.getCount()
                && creations.gridView.getCount() > 0);
        return creations;
    }

    static MPL_Share_activity tap(MPL_MyCreationActivity creations, int i) throws Exception {
        // Lets pending looper work settle before the thumbnail is clicked.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        creations.gridView.getChildAt(i).findViewById(R.id.ivImageThumb).performClick();
        return (MPL_Share_activity) AppHarness.next(creations);
    }

    String grid(MPL_MyCreationActivity creations) {
        String names = "";
        for (int i = 0; i < creations.gridView.getCount(); i++) {
            names += new File((String) creations.gridView.getItemAtPosition(i)).getName() + ",";
        }
        return names;
    }

    @Test
    public void gridListsTheSavedJpgsInReverseNameOrderUntilBack() throws Exception {
        MPL_MyCreationActivity creations = creations();
        assertEquals("sr_300.jpg,sr_200.jpg,sr_100.jpg,", grid(creations));
        for (int i = 0; i < 3; i++) {
            ImageView v = creations.gridView.getChildAt(i).findViewById(R.id.ivImageThumb);
            waitUntil(() -> v.getDrawable() instanceof BitmapDrawable);
        }
        // The pixel must fall in the first cell, sr_300, whose colour is green.
        assertColor(0xFF388E3C, AppHarness.screenshot(creations, "creations").getPixel(50, 80));
        creations.findViewById(R.id.btnBack).performClick();
        assertTrue(creations.isFinishing());
    }

    @Test
    public void tapShowsTheImageToShareUntilBack() throws Exception {
        MPL_MyCreationActivity creations = creations();
        // Index 1 in reverse name order is sr_200, the blue image.
        MPL_Share_activity share = tap(creations, 1);
        File shown = new File(share.imagePath);
        assertEquals(new File(dir, "sr_200.jpg"), shown);
        assertColor(0xFF1976D2, AppHarness.screenshot(share, "share").getPixel(160, 235));

        share.shareButton.performClick();
        Intent chooser = shadowOf(share).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(shown), send.getParcelableExtra(Intent.EXTRA_STREAM));

        share.backButton.performClick();
        assertTrue(share.isFinishing());
        // The share screen was started for a result; returning without a delete leaves all three
        // items in the grid.
        AppHarness.deliverResult(creations, share);
        assertEquals(3, creations.gridView.getCount());
    }

    @Test
    public void deleteAsksThenRemovesFileMediaRowAndGridItem() throws Exception {
        MPL_MyCreationActivity creations = creations();
        MPL_Share_activity share = tap(creations, 1);
        File shown = new File(share.imagePath);
        share.delete.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete this Photo?", shadowOf(ask).getMessage());
        // Cancelling must keep both the file and the share screen.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ask.isShowing());
        assertTrue(shown.exists());
        assertFalse(share.isFinishing());

        share.delete.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(shown.exists());
        // AppHarness.Media records the delete: the media row is matched by its _data column
        // against the file's canonical path.
        assertEquals("content://media/external/file _data=? " + shown.getCanonicalPath(), AppHarness.Media.deleted);
        assertEquals("Delete Successfully..", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());

        AppHarness.deliverResult(creations, share);
        // Once the result is delivered, sr_200 is gone and index 1 now opens sr_100.
        assertEquals("sr_300.jpg,sr_100.jpg,", grid(creations));
        assertEquals("sr_100.jpg", new File(tap(creations, 1).imagePath).getName());

        // Deleting the file behind a still-listed item leaves the share screen's drawable holding
        // no bitmap.
        new File(dir, "sr_300.jpg").delete();
        assertNull(((BitmapDrawable) tap(creations, 0).screen.getDrawable()).getBitmap());
    }
}
