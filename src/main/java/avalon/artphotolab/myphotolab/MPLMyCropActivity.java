/*
 * Loads an image into a crop view locked to a 1024:1280 (4:5) frame and lets the user turn it in
 * quarter turns before cropping. onCreate reads the source from static SharedData, copies it to a
 * mutable ARGB_8888 bitmap and shows it. Each rotate button replaces the bitmap field with a
 * rotated copy and reloads the view, so turns accumulate. The crop button stores the cropped image
 * in SharedData, then either opens MPL_MainActivityOther or sets RESULT_OK, depending on
 * SharedData.pickSource, and finishes.
 */
package avalon.artphotolab.myphotolab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageButton;

import avalon.util.BitmapUtils;
import avalon.common.SharedData;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

/**
 * Crop screen. The image comes from SharedData.imageUri, or from SharedData.cameraFile when the
 * "camera" extra is "cameraimage". The result is handed on through SharedData.imageBitmap.
 */
public class MPLMyCropActivity extends Activity implements OnClickListener{

	CropImageView cropImageView;
	Bitmap bitmap;
	ImageButton leftButton, rightButton, cropButton, backButton;

	int screenWidth, screenHeight;
	Uri sourceUri;

	SharedPreferences prefs;
	Editor prefsEditor;

	Boolean isFromMain = false;

	private void initViews() {
		leftButton = (ImageButton) findViewById(R.id.Button_left);
		rightButton = (ImageButton) findViewById(R.id.Button_right);
		cropButton = (ImageButton) findViewById(R.id.Button_crop);
		backButton = (ImageButton) findViewById(R.id.btnback);
		cropImageView = (CropImageView) findViewById(R.id.cropImageView);
		cropImageView.setFixedAspectRatio(true);
		cropImageView.setAspectRatio(1024, 1280);
	}

	/**
	 * Returns a new bitmap drawn through a rotation matrix with filtering; a quarter turn swaps
	 * the sides, so an 800x600 source becomes 600x800.
	 */
	public Bitmap rotateBitmap(Bitmap src, float degree) {
		// create new matrix object
		Matrix matrix = new Matrix();
		// setup rotation degree
		matrix.preRotate(degree);
		// return new bitmap rotated using matrix
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(),
				matrix, true);
	}

	@Override
	public void onBackPressed() {

		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Button_left:
			// Negative degrees turn counterclockwise in Android's coordinate system, positive
			// degrees clockwise.
			bitmap = rotateBitmap(bitmap, -90f);
			cropImageView.setImageBitmap(bitmap);
			break;
		case R.id.Button_right:
			bitmap = rotateBitmap(bitmap, 90f);
			cropImageView.setImageBitmap(bitmap);
			break;
		case R.id.Button_crop:
			// The crop goes through the static SharedData, not the intent. SharedData.pickSource must
			// be non-null here.
			SharedData.imageBitmap = cropImageView.getCroppedImage();
			// "main" opens the editor, "sub" returns the result to the caller
			if (SharedData.pickSource.equals("main")) {
				Intent intent = new Intent(this, MPL_MainActivityOther.class);
				startActivity(intent);
			} else if (SharedData.pickSource.equals("sub")) {
				setResult(Activity.RESULT_OK);
			}

			// finish runs for every pickSource value; for values other than main and sub no result
			// is set, so a caller started for a result receives RESULT_CANCELED.
			finish();

			break;

		case R.id.btnback:
			onBackPressed();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mplactivity_my_crop);
		
		InterstitialAdHelper.loadBanner(((AdView) findViewById(R.id.adView)));

		initViews();

		DisplayMetrics displaymetrics = getApplicationContext().getResources()
				.getDisplayMetrics();
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;

		prefs = getApplicationContext().getSharedPreferences("MyPref",
				Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		isFromMain = getIntent().getBooleanExtra("isFromMain", false);

		// The shared camera type is overwritten on every launch and becomes null when the extra is
		// absent, so a value from an earlier launch does not carry over.
		SharedData.cameraType=getIntent().getStringExtra("camera");

		String cameraimg = SharedData.cameraType;

		Uri imageUri = SharedData.imageUri;

		// Both branches may run; when the camera extra is cameraimage, the camera file is loaded
		// second and replaces any bitmap read from the URI.
		if (imageUri != null) {

			sourceUri = imageUri;

			try {
				bitmap = BitmapUtils.loadBitmap(getApplicationContext(),
						sourceUri, screenHeight);
				bitmap= bitmap.copy(Config.ARGB_8888, true);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		if (cameraimg != null) {

			if (cameraimg.equals("cameraimage")) {

				bitmap = BitmapUtils.loadScaledBitmap(SharedData.cameraFile,
						screenHeight, screenWidth);
				bitmap = BitmapUtils.fixRotation(SharedData.cameraFile, bitmap);
				bitmap= bitmap.copy(Config.ARGB_8888, true);

			}
		}

		// bitmap is null here when neither branch assigned it.
		cropImageView.setImageBitmap(bitmap);

		backButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		cropButton.setOnClickListener(this);

	}
	
	@Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

}
