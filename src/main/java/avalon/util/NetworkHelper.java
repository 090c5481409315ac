/*
 * Answers whether the device has a connected active network, through one lazily created shared
 * instance.
 */
package avalon.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkHelper {
	private static NetworkHelper instance;

	public static NetworkHelper getInstance(Context context) {
		if (instance == null) {
			instance = new NetworkHelper();
		}
		return instance;
	}

	public boolean isConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, which counts as disconnected.
		return info != null && info.isConnected();
	}
}
