package avalon.artphotolab.myphotolab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** Drives the app as Android would: from the launcher intent, through the screens it starts. */
final class AppHarness {
    private AppHarness() {
    }

    /** Launches the activity that the manifest's launcher intent names. */
    static ActivityController<? extends Activity> launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("avalon.artphotolab.myphotolab");
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Answers the activity's last permission request with the given result for all it asked, as its screen's result. */
    static void answerPermissions(Activity splash, int result) {
        Intent request = shadowOf(splash).getNextStartedActivity();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        java.util.Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        }
        shadowOf(splash).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /** Launcher -> splash -> permissions granted -> 2 s -> the start screen. */
    static MPL_Start_Activity startScreen() throws Exception {
        Activity splash = launch().get();
        answerPermissions(splash, PackageManager.PERMISSION_GRANTED);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return (MPL_Start_Activity) next(splash);
    }

    /** Starts, as Android would, the activity that {@code from} started last. */
    static Activity next(Activity from) throws ClassNotFoundException {
        Intent started = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /** Finishes a request {@code from} made with startActivityForResult, handing back what {@code to} set. */
    static void deliverResult(Activity from, Activity to) {
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(request.getComponent().getClassName(), to.getClass().getName());
        shadowOf(from).receiveResult(request, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    /** Draws the activity's window into target/NAME.png and returns the picture. */
    static Bitmap screenshot(Activity activity, String name) throws Exception {
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(new File("target", name + ".png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return bitmap;
    }

    /** Android's media store where Robolectric's fake falls short: a file scan (to content://media/PATH), a row delete by path. */
    public static class Media extends ContentProvider {
        static String deleted;

        public Bundle call(String method, String path, Bundle in) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media" + path));
            return out;
        }

        public int delete(Uri uri, String where, String[] args) {
            deleted = uri + " " + where + " " + args[0];
            return 1;
        }

        public boolean onCreate() { return true; }
        public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    static void mediaStore() {
        Media.deleted = null;
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }
}
