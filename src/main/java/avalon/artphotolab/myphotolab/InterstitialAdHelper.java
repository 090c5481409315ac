/*
 * Keeps one shared interstitial ad and loads banner ads, and every method swallows its exceptions
 * so ad problems never reach the caller. loadInterstitial replaces the shared ad and starts
 * loading it; showInterstitial shows it only once it reports loaded.
 */
package avalon.artphotolab.myphotolab;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdHelper {
	static InterstitialAd interstitialAd = null;

	public static void showInterstitial() {
		try {
			// Until loadInterstitial runs, the field is null; the exception that follows is
			// caught, so the call does nothing.
			if (interstitialAd.isLoaded()) {

				interstitialAd.show();
			}
		} catch (Exception e) {
		}
	}

	public static void loadInterstitial(Context ctx) {
		try {
			interstitialAd = new InterstitialAd(ctx);
			interstitialAd.setAdUnitId(ctx.getString(R.string.full));
			AdRequest interstitialReq = new AdRequest.Builder().build();
			interstitialAd.loadAd(interstitialReq);
		} catch (Exception e) {
		}

	}

	public static void loadBanner(AdView adView) {
		try {
			AdRequest adReq = new AdRequest.Builder().build();
			adView.loadAd(adReq);
		} catch (Exception e) {
		}
	}
}
