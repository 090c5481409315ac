/*
 * Hooks into the privacy page's WebView. When a page finishes, it closes the loading dialog owned
 * by the privacy activity, and it shows load errors as short toasts on the separately passed
 * activity.
 */
package avalon.artphotolab.myphotolab;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

// Web view client for the privacy page
class PrivacyPolicyWebViewClient extends WebViewClient{

    final MPLPrivacyPolicyActivity privacyPolicyActivity;
    private final Activity activity;

    PrivacyPolicyWebViewClient(MPLPrivacyPolicyActivity privacyPolicyActivity, Activity activity) {

        this.privacyPolicyActivity = privacyPolicyActivity;
        this.activity = activity;
    }

    public void onPageFinished(WebView view, String url) {

        // progressDialog must already exist when a page finishes, because it is dismissed before
        // the superclass callback runs.
        privacyPolicyActivity.progressDialog.dismiss();// Close dialog box when loaded
        super.onPageFinished(view, url);
    }

    /**
     * This four-argument callback supplies the error's description text, which is shown as it is.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Show error message
        Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();


    }
}
