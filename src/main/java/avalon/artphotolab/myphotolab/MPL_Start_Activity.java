/*
 * Start screen that routes to the photo flows: a source popup, the camera, the gallery picker and
 * the saved creations. Each route first calls ensurePermission with a code from 1 to 4. If the
 * permission is missing, it is requested with request code 10, 20, 30 or 40, and
 * onRequestPermissionsResult repeats the route once it is granted. Camera and gallery results both
 * lead to MPLMyCropActivity, with the image location shared through SharedData statics. onCreate
 * sets up the temporary photo file and SharedData.cameraFile before any route can run.
 */
package avalon.artphotolab.myphotolab;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import avalon.common.SharedData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class MPL_Start_Activity extends Activity {

	Context context;
	ImageView pipButton;
	ImageView mirrorButton;
	

	ImageView privacyButton;
	/**
	 * Static, so it is shared across instances; onCreate sets it, and onBackPressed deletes it and
	 * rescans its path.
	 */
	public static File tempPhotoFile;
	
	ImageLoader imageLoader;
	final void openMyCreations() {

	 	  // When permission is missing this returns false, and the grant later re-enters through
	 	  // case 40.
	 	  if (ensurePermission(4, Manifest.permission.WRITE_EXTERNAL_STORAGE) ) {
	 		 Intent i = new Intent(MPL_Start_Activity.this, MPL_MyCreationActivity.class);
				
				startActivity(i);
			}
	 
		
	}
	
	final void pickImageFromGallery() {
	 
		     if (ensurePermission(3, Manifest.permission.WRITE_EXTERNAL_STORAGE) ) {
				Intent intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				// Request code 1002 brings the picked image's URI back to onActivityResult.
				startActivityForResult(intent, 1002);
			}
	 
		
	}
	
	final void openCamera() {
		
		// The capture output goes to SharedData.cameraFile, which onCreate sets, so this needs
		// onCreate to have run first.
		if (ensurePermission(1, Manifest.permission.CAMERA) ) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(SharedData.cameraFile));
			// With EXTRA_OUTPUT the camera writes the full image to the file, which is why case
			// 1001 reads nothing from the result intent.
			startActivityForResult(intent, 1001);
		}
	}

	public void showPopup() {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.mpl_custom_popup,
				null);
		// Full-screen and focusable; the transparent background drawable lets the screen behind
		// show around the popup's content.
		final PopupWindow popupWindow = new PopupWindow(popupView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);

		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

		ImageView popupGallery = (ImageView) popupView
				.findViewById(R.id.popup_gallery);

		// Each button listener gets this activity and the popup window.
		popupGallery.setOnClickListener(new PopupGalleryClickListener(this, popupWindow));

		ImageView popupCamera = (ImageView) popupView
				.findViewById(R.id.popup_camera);

		popupCamera.setOnClickListener(new PopupCameraClickListener(this, popupWindow));

	}

	/**
	 * Returns true only if the permission is already granted. Otherwise it requests it with
	 * request code requestCode times ten for codes 1 to 4, so 3 gives 30, and returns false. Any
	 * other code requests nothing.
	 */
	public boolean ensurePermission(int requestCode, String permission) {
		if (android.support.v4.content.ContextCompat.checkSelfPermission(MPL_Start_Activity.this, permission) == PackageManager.PERMISSION_GRANTED) {
			return true;
		} else {
			if (requestCode == 1)
				android.support.v4.app.ActivityCompat.requestPermissions(MPL_Start_Activity.this,
						new String[] { permission }, 10);
			else if (requestCode == 2)
				android.support.v4.app.ActivityCompat.requestPermissions(MPL_Start_Activity.this,
						new String[] { permission }, 20);
			else if (requestCode == 3)
				android.support.v4.app.ActivityCompat.requestPermissions(MPL_Start_Activity.this,
						new String[] { permission }, 30);
			else if (requestCode == 4)	
				android.support.v4.app.ActivityCompat.requestPermissions(MPL_Start_Activity.this,
						new String[] { permission }, 40);
		}
		return false;
	}

	@Override
	public void onActionModeFinished(ActionMode mode) {

		// Ending any action mode closes this screen.
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK, such as a cancelled camera or picker, do nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			case (1001): {

				if (resultCode == Activity.RESULT_OK) {
					Intent i = new Intent(getApplicationContext(),
							MPLMyCropActivity.class);
					// The camera path sends these extras; the gallery path instead puts its URI in
					// SharedData.imageUri.
					i.putExtra("isFromMain", true);
					i.putExtra("camera", "cameraimage");
					startActivity(i);
				}
				break;
			}

			case (1002): {
				if (resultCode == Activity.RESULT_OK) {
					// The picked image's content URI is shared through a static field rather than
					// an intent extra.
					SharedData.imageUri = data.getData();

					Intent i = new Intent(getApplicationContext(),
							MPLMyCropActivity.class);
					startActivity(i);
				}

			}
				break;
			}

		}
	}

	@Override
	public void onBackPressed() {
		// Deletes the temporary photo if present, then asks the media scanner to rescan its path;
		// the scan runs even when no file existed.
		System.gc();

		if (tempPhotoFile != null) {
			if (tempPhotoFile.exists()) {
				tempPhotoFile.delete();
			}
			MediaScannerConnection.scanFile(getApplicationContext(),
				new String[] { tempPhotoFile.getAbsolutePath() },
				new String[] { "image/jpeg" }, null);
		}
		
		// Clears the keep-screen-on flag that onCreate added before finishing; onStop and
		// onDestroy clear it as well.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		finish();

		
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mpl_start_main);
		InterstitialAdHelper.loadBanner((AdView)findViewById(R.id.adView));
		

		// Uses the external storage root when it is mounted, otherwise the app's internal files
		// directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			tempPhotoFile = new File(Environment.getExternalStorageDirectory(),
					"temp_photo.jpg");
		} else
			tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");

		// Unlike tempPhotoFile, cameraFile is placed on external storage without checking whether
		// it is mounted.
		SharedData.cameraFile = new File(Environment.getExternalStorageDirectory(),
				SharedData.cameraFileName);

		context = MPL_Start_Activity.this;

		privacyButton = (ImageView) findViewById(R.id.ivprivacy);
		privacyButton.setOnClickListener(new  PrivacyMenuClickListener(this));
		pipButton = (ImageView) findViewById(R.id.my_pip);
		pipButton.setOnClickListener(new  StoragePermissionListener(this));
		
		mirrorButton = (ImageView) findViewById(R.id.btnmirror);
		mirrorButton.setOnClickListener(new CreationsButtonListener(this));

	}

	@Override
	protected void onDestroy() {
		
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();

		if (imageLoader != null) {
			imageLoader.clearMemoryCache();
			imageLoader.clearDiskCache();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {

		// Each case repeats the route whose request code ensurePermission used; only the first
		// result is checked, since every request asks for one permission.
		switch (requestCode) {
		case 10: {
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				openCamera();
			} else {
				Toast.makeText(MPL_Start_Activity.this,
						"Camera permission is mandatory...!", Toast.LENGTH_SHORT)
						.show();
			}
			return;
		}
		case 20: {
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Marks the main flow before showing the popup; CameraClickListener sets "sub" for
				// the editing screen's flow.
				SharedData.pickSource = "main";
				showPopup();

			} else {
				Toast.makeText(MPL_Start_Activity.this,
						"Storage permission is mandatory...!",
						Toast.LENGTH_SHORT).show();
			}
			return;
		}
		case 30: {
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				pickImageFromGallery();
			} else {
				Toast.makeText(MPL_Start_Activity.this,
						"Storage permission is mandatory...!",
						Toast.LENGTH_SHORT).show();
			}
			return;
		}
		case 40: {
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				openMyCreations();
			} else {
				Toast.makeText(MPL_Start_Activity.this,
						"Storage permission is mandatory...!",
						Toast.LENGTH_SHORT).show();
			}
			return;
		}
		}
	}
	
	@Override
	protected void onStop() {
		// Clearing the flag here lets the display turn off while this screen is not visible.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		super.onStop();
		
	}

}
