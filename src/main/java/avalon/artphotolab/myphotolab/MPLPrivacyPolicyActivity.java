/*
 * Shows the privacy policy in a WebView with JavaScript enabled. It loads the online page when
 * NetworkHelper reports a connection and the bundled asset copy otherwise. A cancelable progress
 * dialog is shown before either load, and the catch blocks dismiss it only when loadUrl throws.
 * The activity is handed to PrivacyPolicyWebViewClient and PrivacyBackButtonListener.
 */
package avalon.artphotolab.myphotolab;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import avalon.util.NetworkHelper;

public class MPLPrivacyPolicyActivity extends Activity {

	WebView webView;
	ProgressDialog progressDialog;
	ImageView backImage;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mplactivity_privacy_policy);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		progressDialog = new ProgressDialog(MPLPrivacyPolicyActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		progressDialog.setMessage("Please wait...");
		// The user can close the dialog with back or a tap outside it, so a slow load does not
		// trap them behind it.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);

		backImage = (ImageView) findViewById(R.id.fback);

		webView = (WebView) findViewById(R.id.webView1);

		backImage.setOnClickListener(new PrivacyBackButtonListener(MPLPrivacyPolicyActivity.this));

		webView.getSettings().setJavaScriptEnabled(true);

		webView.setWebViewClient(new PrivacyPolicyWebViewClient(
				MPLPrivacyPolicyActivity.this, this));

		String url = "http://policy-site.example/2018/02/privacy-policy.html";

		if (NetworkHelper.getInstance(getApplicationContext()).isConnected(getApplicationContext())) {

			progressDialog.show();
			try {

				webView.loadUrl(url);

			} catch (Exception e) {

				progressDialog.dismiss();
			}

		} else {
			// offline: show the bundled copy
			progressDialog.show();
			try {

				webView.loadUrl("file:///android_asset/Privacypolicy.html");

			} catch (Exception e) {

				progressDialog.dismiss();
			}
			// The toast is raised after the asset load has been started, whether or not that load
			// threw.
			Toast.makeText(getApplicationContext(), "Please connect to internet! ", Toast.LENGTH_LONG).show();


		}

	}
}
