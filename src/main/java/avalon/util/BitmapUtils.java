package avalon.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes photos sampled down to the screen and turns camera shots upright.
 */
public class BitmapUtils {

	/**
	 * The smallest power of two that brings width x height within maxWidth x maxHeight.
	 */
	static int sampleSize(int width, int height, int maxWidth, int maxHeight) {
		int sample = 1;
		while (width / sample > maxWidth || height / sample > maxHeight) {
			sample *= 2;
		}
		return sample;
	}

	/**
	 * Reads the Uri through the ContentResolver, sampled so that its longer side fits maxSide.
	 */
	public static Bitmap loadBitmap(Context context, Uri uri, int maxSide) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = context.getContentResolver().openInputStream(uri);
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IOException("Not an image: " + uri);
		}
		options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxSide, maxSide);
		options.inJustDecodeBounds = false;
		in = context.getContentResolver().openInputStream(uri);
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		in.close();
		return bitmap;
	}

	/**
	 * Decodes the camera file sampled to fit width x height.
	 */
	public static Bitmap loadScaledBitmap(File file, int height, int width) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		options.inSampleSize = sampleSize(options.outWidth, options.outHeight, width, height);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	}

	/**
	 * Turns the bitmap by the file's EXIF orientation; without one it is returned as it is.
	 */
	public static Bitmap fixRotation(File file, Bitmap bitmap) {
		int degrees;
		try {
			ExifInterface exif = new ExifInterface(file.getAbsolutePath());
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degrees = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degrees = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degrees = 270;
				break;
			default:
				return bitmap;
			}
		} catch (IOException e) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
