/*
 * Shows a splash screen and, once storage and camera permissions are in place, posts
 * SplashNavigationTask to run after two seconds. onCreate calls checkPermissions; if any of the
 * three permissions is missing, it requests all three with code 201. Navigation then waits for
 * onRequestPermissionsResult, which schedules it only when all three were granted and otherwise
 * finishes. Back removes the pending task before finishing, so navigation does not fire after the
 * user leaves.
 */
package avalon.artphotolab.myphotolab;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

public class MPLSplashActivity extends android.support.v7.app.AppCompatActivity {
	Handler handler = new Handler();

	public void scheduleNavigation(){
		handler.postDelayed(navigateRunnable, 2000);
	}

	/**
	 * Field initializers run in order during construction, so handler and this runnable both exist
	 * before onCreate can schedule it.
	 */
	Runnable navigateRunnable = new SplashNavigationTask(this);

	boolean checkPermissions() {
		int hasWRITE_EXTERNAL_STORAGE = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		int hasREAD_EXTERNAL_STORAGE = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
		int hasCAMERA = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
		// Below Android M this always returns true.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (hasWRITE_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED || hasREAD_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED || hasCAMERA != PackageManager.PERMISSION_GRANTED)) {
			android.support.v4.app.ActivityCompat.requestPermissions(MPLSplashActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 201);
			return false;
		}
		else return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 201: {
				// grantResults follows the order of the request array: write, read, camera. An
				// empty array, as when the request is interrupted, takes the else branch and
				// closes the screen.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {//granted
					scheduleNavigation();
				} else {
					Toast.makeText(MPLSplashActivity.this, "Premission not granted", Toast.LENGTH_SHORT).show();
					finish();
				}
			}
			return;
		}
	}

	@Override
	public void onBackPressed() {
		try {
			handler.removeCallbacks(navigateRunnable);
		}
		catch(Exception e){}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getSupportActionBar().hide();
		setContentView(R.layout.mplactivity_splash);
		if(checkPermissions())
			scheduleNavigation();
	}
}
