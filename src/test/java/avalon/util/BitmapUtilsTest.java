/*
 * Checks BitmapUtils against real JPEG files written to the app cache under Robolectric. Each test
 * starts from a 40 x 20 two-colour picture, which jpeg() scales to 400 x 200, saves and optionally
 * tags with an EXIF orientation. The sizes and pixel colours that come back show how BitmapUtils
 * sampled or turned it.
 */
package avalon.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {
    static final int RED = 0xffff0000, BLUE = 0xff0000ff;
    final Context context = RuntimeEnvironment.getApplication();

    /** A 40 x 20 picture: left half red, right half blue. */
    static Bitmap picture() {
        int[] px = new int[800];
        for (int i = 0; i < px.length; i++) {
            // Pixels run row by row, so i % 40 is the column: columns 0 to 19 are red and 20 to 39
            // are blue.
            px[i] = i % 40 < 20 ? RED : BLUE;
        }
        return Bitmap.createBitmap(px, 40, 20, Bitmap.Config.ARGB_8888);
    }

    File jpeg(String orientation) throws Exception {
        File file = File.createTempFile("pic", ".jpg", context.getCacheDir());
        FileOutputStream out = new FileOutputStream(file);
        // Filtering is off so the two halves keep a hard edge, and the photo is ten times the
        // picture.
        Bitmap.createScaledBitmap(picture(), 400, 200, false).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // Null writes no orientation tag at all, unlike "1", which writes one; both must leave the
        // bitmap as it is.
        if (orientation != null) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
            exif.saveAttributes();
        }
        return file;
    }

    static String size(Bitmap b) {
        return b.getWidth() + "x" + b.getHeight();
    }

    @Test
    public void photosAreSampledByPowersOfTwoToFit() throws Exception {
        File file = jpeg(null);
        Uri uri = Uri.fromFile(file);
        assertEquals("400x200", size(BitmapUtils.loadBitmap(context, uri, 400)));
        // A limit of 399, just under the 400 width, halves the photo to 200 x 100 rather than
        // scaling it to 399, and 100 gives a quarter, 100 x 50.
        assertEquals("200x100", size(BitmapUtils.loadBitmap(context, uri, 399)));
        assertEquals("100x50", size(BitmapUtils.loadBitmap(context, uri, 100)));
        assertEquals("200x100", size(BitmapUtils.loadScaledBitmap(file, 100, 300)));
    }

    @Test
    public void eachExifOrientationTurnsThePictureUpright() throws Exception {
        Bitmap b = picture();
        Bitmap r = BitmapUtils.fixRotation(jpeg("6"), b);
        // For "6" the red left half ends up on top and the blue on the bottom, a clockwise quarter
        // turn; "3" swaps the halves and "8" puts blue on top.
        assertEquals("20x40 " + RED + " " + BLUE, size(r) + " " + r.getPixel(10, 0) + " " + r.getPixel(10, 39));
        r = BitmapUtils.fixRotation(jpeg("3"), b);
        assertEquals("40x20 " + BLUE + " " + RED, size(r) + " " + r.getPixel(0, 10) + " " + r.getPixel(39, 10));
        r = BitmapUtils.fixRotation(jpeg("8"), b);
        assertEquals("20x40 " + BLUE + " " + RED, size(r) + " " + r.getPixel(10, 0) + " " + r.getPixel(10, 39));
        assertSame(b, BitmapUtils.fixRotation(jpeg("1"), b));
        assertSame(b, BitmapUtils.fixRotation(jpeg(null), b));
        // A missing file also gives back the same bitmap instead of throwing.
        assertSame(b, BitmapUtils.fixRotation(new File(context.getCacheDir(), "none.jpg"), b));
    }

    @Test
    public void anUnreadableUriThrowsIOException() throws Exception {
        File text = new File(context.getCacheDir(), "note.txt");
        new FileOutputStream(text).close();
        // A missing file and an empty text file must both throw IOException; fail() runs only if
        // loading returns.
        for (File file : new File[] {new File(context.getCacheDir(), "none.jpg"), text}) {
            try {
                BitmapUtils.loadBitmap(context, Uri.fromFile(file), 100);
                fail(file.getName());
            } catch (IOException expected) {
            }
        }
    }
}
