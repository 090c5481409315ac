package avalon.artphotolab.myphotolab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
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
        Media.deleted = null;
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        RUNNING.clear();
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
        ActivityController<? extends Activity> next = Robolectric.buildActivity(cls, started).setup();
        close(from);
        RUNNING.put(next.get(), next);
        return next.get();
    }

    private static final Map<Activity, ActivityController<? extends Activity>> RUNNING = new HashMap<>();

    /** Destroys a finished screen, as Android does once the next one shows. */
    private static void close(Activity activity) {
        if (activity.isFinishing() && RUNNING.containsKey(activity)) {
            RUNNING.remove(activity).close();
        }
    }

    /** Finishes a request {@code from} made with startActivityForResult, handing back what {@code to} set. */
    static void deliverResult(Activity from, Activity to) {
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(request.getComponent().getClassName(), to.getClass().getName());
        shadowOf(from).receiveResult(request, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        close(to);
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

    /** Android's media store where Robolectric's fake falls short: a file scan (the camera's file Uri comes back as it is), a row delete by path. */
    public static class Media extends ContentProvider {
        static String deleted;

        public Bundle call(String method, String path, Bundle in) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        public int delete(Uri uri, String where, String[] args) {
            deleted = uri + " " + where + " " + args[0];
            return 1;
        }

        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Writes a W x H JPEG: left half one colour, right half another. */
    static File photo(File file, int w, int h, int left, int right) throws Exception {
        int[] px = new int[w * h];
        for (int i = 0; i < px.length; i++) {
            px[i] = i % w < w / 2 ? left : right;
        }
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        return file;
    }

    /** Taps a button of the latest popup window. */
    static void popup(int id) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    /** Answers, as an outside app would, the request for ACTION that {@code from} made last. */
    static void answer(Activity from, String action, Intent data) {
        shadowOf(from).getNextStartedActivity();
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(action, request.getAction());
        shadowOf(from).receiveResult(request, Activity.RESULT_OK, data);
    }

    /** Picks a red|blue photo from the gallery in the popup {@code from} shows. */
    static void pick(Activity from, int left, int right) throws Exception {
        popup(R.id.popup_gallery);
        File file = photo(new File(from.getCacheDir(), System.nanoTime() + ".jpg"), 300, 200, left, right);
        answer(from, Intent.ACTION_PICK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Start screen -> popup -> gallery (a red|blue 300 x 200 photo) -> crop screen. */
    static MPLMyCropActivity crop() throws Exception {
        MPL_Start_Activity start = startScreen();
        start.pipButton.performClick();
        pick(start, 0xffff0000, 0xff0000ff);
        return (MPLMyCropActivity) next(start);
    }

    /** ... -> crop screen -> Crop -> editor. */
    static MPL_MainActivityOther editor() throws Exception {
        Activity crop = crop();
        crop.findViewById(R.id.Button_crop).performClick();
        return (MPL_MainActivityOther) next(crop);
    }

    /** The picture the editor shows. */
    static Bitmap shown(MPL_MainActivityOther editor) {
        return ((BitmapDrawable) editor.effectMainView.getDrawable()).getBitmap();
    }

    static int[] pixels(Bitmap b) {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return px;
    }

    /** Robolectric's list() gives the files inside an asset folder's subfolders; Android gives the subfolders. */
    @Implements(AssetManager.class)
    public static class Assets extends ShadowArscAssetManager14 {
        @Implementation
        protected static String[] nativeList(long ptr, String path) throws java.io.IOException {
            LinkedHashSet<String> names = new LinkedHashSet<>();
            for (String name : ShadowArscAssetManager14.nativeList(ptr, path)) {
                names.add(name.split("/")[0]);
            }
            return names.toArray(new String[0]);
        }
    }
}
