/*
 * Checks the start screen. The pip button opens a popup that offers a gallery pick or a camera
 * shot, and both lead to the crop screen. Storage and camera permission requests resume the action
 * that asked for them, or show a toast when denied or cancelled. The privacy menu opens the
 * policy, a store page and a share chooser. Back removes the temporary photo. Each test gets a new
 * start screen from AppHarness and reads popups, permissions and toasts through the application
 * shadow.
 */
package avalon.artphotolab.myphotolab;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.PopupWindow;

import avalon.common.SharedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * The application shadow is used to deny permissions, read the latest popup and make
     * unresolvable activity starts throw.
     */
    static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    static PopupWindow popup() {
        // Runs queued main-looper work first so a popup posted by a click is visible. The result
        // is null when no popup was shown, and the storage test relies on that.
        ShadowLooper.idleMainLooper();
        return app().getLatestPopupWindow();
    }

    /** Opens the privacy menu and clicks its item at {@code pos} in the shown list. */
    static ListView menu(MPL_Start_Activity start, int pos) {
        start.privacyButton.performClick();
        ListView list = (ListView) popup().getContentView();
        // Clicking by the child view at pos, with that row's id, follows the same path a real tap
        // on the row would.
        list.performItemClick(list.getChildAt(pos), pos, list.getItemIdAtPosition(pos));
        return list;
    }

    @Test
    public void galleryPickInThePopupOpensTheCropScreen() throws Exception {
        MPL_Start_Activity start = AppHarness.startScreen();
        start.pipButton.performClick();
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        Bitmap shot = AppHarness.screenshot(start, "start_popup");
        // The popup is its own window and is missing from the screenshot, so its root is drawn
        // over it and the PNG is written to the target directory.
        popup.getContentView().getRootView().draw(new Canvas(shot));
        shot.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/start_popup.png"));

        AppHarness.popup(R.id.popup_gallery);
        assertFalse(popup.isShowing());
        Intent pick = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(start).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // A cancelled pick must start nothing.
        assertNull(shadowOf(start).peekNextStartedActivity());

        Uri uri = Uri.parse("content://media/external/images/media/7");
        // A successful pick stores the returned uri in SharedData and starts the crop screen.
        shadowOf(start).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(uri, SharedData.imageUri);
        assertEquals(MPLMyCropActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cameraShotInThePopupOpensTheCropScreen() throws Exception {
        MPL_Start_Activity start = AppHarness.startScreen();
        start.pipButton.performClick();
        AppHarness.popup(R.id.popup_camera);
        assertFalse(popup().isShowing());
        Intent shot = shadowOf(start).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        assertEquals(Uri.fromFile(SharedData.cameraFile), shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The camera result carries no data and still opens the crop screen, with extras that mark
        // it as coming from the main screen and from the camera.
        shadowOf(start).receiveResult(shot, Activity.RESULT_OK, null);
        Intent crop = shadowOf(start).getNextStartedActivity();
        assertEquals(MPLMyCropActivity.class.getName(), crop.getComponent().getClassName());
        assertTrue(crop.getBooleanExtra("isFromMain", false));
        assertEquals("cameraimage", crop.getStringExtra("camera"));
    }

    /**
     * Each action asks with its own request code, so the answer can resume the right action.
     */
    static int asked(Activity a) {
        return shadowOf(a).getLastRequestedPermission().requestCode;
    }

    /** The permission screen closed with no answer. */
    static void cancel(Activity a) {
        // Answers the next started intent with RESULT_CANCELED. The test expects this to raise the
        // same toast as a denial.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
    }

    @Test
    public void storageAnswersResumeTheActionOrToast() throws Exception {
        MPL_Start_Activity start = AppHarness.startScreen();
        app().denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start.pipButton.performClick();
        assertEquals(20, asked(start));
        assertNull(popup());
        // -1 and 0 are the values of PackageManager.PERMISSION_DENIED and PERMISSION_GRANTED.
        AppHarness.answerPermissions(start, -1);
        assertEquals("Storage permission is mandatory...!", ShadowToast.getTextOfLatestToast());
        start.pipButton.performClick();
        cancel(start);
        // The second toast comes from the cancel, following the first from the denial.
        assertEquals(2, ShadowToast.shownToastCount());
        start.pipButton.performClick();
        AppHarness.answerPermissions(start, 0);
        assertTrue(popup().isShowing());

        app().denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHarness.popup(R.id.popup_gallery);
        assertEquals(30, asked(start));
        AppHarness.answerPermissions(start, 0);
        assertEquals(Intent.ACTION_PICK, shadowOf(start).getNextStartedActivity().getAction());

        app().denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start.mirrorButton.performClick();
        assertEquals(40, asked(start));
        AppHarness.answerPermissions(start, -1);
        // The count reaches 3 because the mirror denial adds to the two toasts from the pip
        // button.
        assertEquals(3, ShadowToast.shownToastCount());
        start.mirrorButton.performClick();
        AppHarness.answerPermissions(start, 0);
        assertEquals(MPL_MyCreationActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cameraAnswersResumeTheShotOrToast() throws Exception {
        MPL_Start_Activity start = AppHarness.startScreen();
        app().denyPermissions(Manifest.permission.CAMERA);
        start.pipButton.performClick();
        AppHarness.popup(R.id.popup_camera);
        assertEquals(10, asked(start));
        AppHarness.answerPermissions(start, -1);
        assertEquals("Camera permission is mandatory...!", ShadowToast.getTextOfLatestToast());
        AppHarness.popup(R.id.popup_camera);
        cancel(start);
        assertEquals(2, ShadowToast.shownToastCount());
        AppHarness.popup(R.id.popup_camera);
        AppHarness.answerPermissions(start, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(start).getNextStartedActivity().getAction());
    }

    @Test
    public void privacyMenuOpensPolicyRateLinkAndShareText() throws Exception {
        MPL_Start_Activity start = AppHarness.startScreen();
        ListView list = menu(start, 0);
        assertEquals("Privacy policy Rate us Tell a friend", list.getItemAtPosition(0) + " "
                + list.getItemAtPosition(1) + " " + list.getItemAtPosition(2));
        assertEquals(MPLPrivacyPolicyActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        menu(start, 1);
        assertEquals(Uri.parse("market://details?id=avalon.artphotolab.myphotolab"),
                shadowOf(start).getNextStartedActivity().getData());

        menu(start, 2);
        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(start.getString(R.string.tellafriend) + "avalon.artphotolab.myphotolab",
                send.getStringExtra(Intent.EXTRA_TEXT));

        // With activity checks on, starting an intent that no activity resolves throws, so the
        // rate item falls back to its toast.
        app().checkActivities(true);
        menu(start, 1);
        assertEquals("Playstore is Not Installed...!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backDeletesTheTempPhotoAndCloses() throws Exception {
        MPL_Start_Activity start = AppHarness.startScreen();
        // tempPhotoFile is static, so the test can create the file before back is pressed and
        // check it afterwards.
        File temp = MPL_Start_Activity.tempPhotoFile;
        assertTrue(temp.createNewFile());
        start.onBackPressed();
        assertFalse(temp.exists());
        // Besides deleting the file, back asks the media scanner to scan its path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(temp.getAbsolutePath()));
        assertTrue(start.isFinishing());
    }
}
