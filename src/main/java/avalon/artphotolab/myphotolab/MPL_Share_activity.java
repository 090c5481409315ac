/*
 * Shows one saved image full screen with back, delete and share controls. onCreate loads ads,
 * binds the views, reads the ImagePath and position extras and decodes the file into the preview.
 * deleteImage removes the file and its MediaStore row, then returns RESULT_OK with the position so
 * the creations grid can drop the item. Back runs the normal back handling, then shows an
 * interstitial ad.
 */
package avalon.artphotolab.myphotolab;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;

public class MPL_Share_activity extends Activity {
	ImageView  delete, screen;
	Bitmap bitmap;
	ImageView backButton, shareButton;
	TextView titleView;
	String imagePath;
	int position;
	
	/**
	 * These listener fields are built when the activity object is constructed; initViews attaches
	 * them to views only after setContentView.
	 */
	View.OnClickListener backClickListener =new ShareBackButtonListener(MPL_Share_activity.this);
	
	View.OnClickListener deleteClickListener =new DeleteButtonListener(MPL_Share_activity.this);
	
	
	Handler handler = new Handler();
	View.OnClickListener saveClickListener =new SaveImageClickListener(MPL_Share_activity.this);
	View.OnClickListener shareClickListener =new ShareButtonListener(MPL_Share_activity.this);
	
	private void initViews(){
		
		titleView = (TextView) findViewById(R.id.textView1);
		
		
		screen = (ImageView) findViewById(R.id.ivScreen);
		backButton = (ImageView) findViewById(R.id.imageView1);

		backButton.setOnClickListener(backClickListener);
		
		delete = (ImageView) findViewById(R.id.delete);

		delete.setOnClickListener(deleteClickListener);
		
		shareButton = (ImageView) findViewById(R.id.imageView2);

		shareButton.setOnClickListener(shareClickListener);
	}
	
	
	

	

	@Override
	public void onBackPressed() {
	
		// super.onBackPressed finishes the activity, so a result must be set before this call to
		// reach the caller.
		super.onBackPressed();
		InterstitialAdHelper.showInterstitial();
	}

	/**
	 * Removes the file's row from MediaStore's external files table, matching the DATA column by
	 * canonical path first. It retries with the absolute path only if nothing matched and the two
	 * differ, as with a path that goes through a symbolic link.
	 */
	public static void deleteFromMediaStore(ContentResolver resolver, File file) {
		String canonicalPath;
		try {
			canonicalPath = file.getCanonicalPath();
		} catch (IOException e) {
			// If resolving the canonical path fails, the absolute path is used for the first
			// match.
			canonicalPath = file.getAbsolutePath();
		}
		final Uri uri = MediaStore.Files.getContentUri("external");
		final int result = resolver.delete(uri, MediaStore.Files.FileColumns.DATA
				+ "=?", new String[] { canonicalPath });
		// Zero rows deleted means MediaStore did not store the canonical form of the path.
		if (result == 0) {
			final String absolutePath = file.getAbsolutePath();
			if (!absolutePath.equals(canonicalPath)) {
				resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?",
						new String[] { absolutePath });
			}
		}
	}

	/**
	 * A result is set, the screen closed and success shown only when the file existed and was
	 * deleted. The caller removes the grid item only on RESULT_OK.
	 */
	public void deleteImage(int position) {
		File file = new File(imagePath);
		if (file.delete()) {

			deleteFromMediaStore(getApplicationContext().getContentResolver(),
					file);
	
			Intent result = new Intent();
			result.putExtra("position", position);
			setResult(RESULT_OK, result);
			// Sends the position back as the result and closes the screen in one step.
			onBackPressed();

			// The application context is used because this activity has just been finished.
			Toast.makeText(getApplicationContext(), "Delete Successfully..",
					Toast.LENGTH_SHORT).show();
		}

	}
	 Bitmap original;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		  getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				    WindowManager.LayoutParams.FLAG_FULLSCREEN);
		  setContentView(R.layout.mpl_share_activity);
		  InterstitialAdHelper.loadBanner((AdView)findViewById(R.id.adView));
		  InterstitialAdHelper.loadInterstitial(MPL_Share_activity.this);
		  initViews();
	
		imagePath = getIntent().getStringExtra("ImagePath");
		position = getIntent().getIntExtra("position", 0);

		// decodeFile returns null for a missing or unreadable file; copy then yields a mutable
		// ARGB_8888 bitmap.
		original = BitmapFactory.decodeFile(imagePath);
		if (original != null) {
			original = original.copy(Bitmap.Config.ARGB_8888, true);
		}

		screen.setImageBitmap(original);

		// When a path is given, the preview ends up showing this second decode rather than
		// original.
		imagePath = getIntent().getStringExtra("ImagePath");

		if (imagePath != null) {

			bitmap = BitmapFactory.decodeFile(imagePath);
			screen.setImageBitmap(bitmap);
		}

	}

}
