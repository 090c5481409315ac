package avalon.common;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

/**
 * Values handed from one screen to the next: the picked photo, the crop, where the pick came from
 * and the sticker folder shown.
 */
public class SharedData {
	public static Uri imageUri;
	public static Bitmap imageBitmap;
	/**
	 * "main" when the pick starts on the start screen, "sub" when it starts in the editor.
	 */
	public static String pickSource;
	public static final String cameraFileName = "temp_photo.jpg";
	public static File cameraFile;
	public static String cameraType;
	public static String stickerPath = "Sticker/hearts";
	public static Bitmap stickerBitmap;
	public static boolean editorOpened;
	public static boolean creationFlag;
}
