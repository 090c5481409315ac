/*
 * Checks the privacy policy screen opened from the first item of the start menu. When online it
 * loads a remote page behind a wait dialog that closes when the page finishes. When there is no
 * active network it loads the bundled asset page and shows a toast.
 */
package avalon.artphotolab.myphotolab;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    static MPLPrivacyPolicyActivity open() throws Exception {
        MPL_Start_Activity start = AppHarness.startScreen();
        StartScreenTest.menu(start, 0);
        return (MPLPrivacyPolicyActivity) AppHarness.next(start);
    }

    @Test
    public void onlineShowsThePageUntilBack() throws Exception {
        MPLPrivacyPolicyActivity privacy = open();
        ShadowWebView web = shadowOf(privacy.webView);
        assertEquals("http://policy-site.example/2018/02/privacy-policy.html", web.getLastLoadedUrl());
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // Nothing loads for real, so the test calls onPageFinished itself to hide the wait dialog.
        web.getWebViewClient().onPageFinished(privacy.webView, web.getLastLoadedUrl());
        assertFalse(wait.isShowing());
        AppHarness.screenshot(privacy, "privacy");
        privacy.findViewById(R.id.fback).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void offlineShowsTheBundledPageAndAToast() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        MPLPrivacyPolicyActivity privacy = open();
        assertEquals("file:///android_asset/Privacypolicy.html", shadowOf(privacy.webView).getLastLoadedUrl());
        // Opening the asset throws if the page is not packaged, so this line proves the fallback
        // file exists.
        privacy.getAssets().open("Privacypolicy.html").close();
        assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
    }
}
