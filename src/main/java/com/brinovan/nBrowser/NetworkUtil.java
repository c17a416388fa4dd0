/*
 * Reads the currently active network's type and maps it to one of three fixed strings, which
 * ConnectivityTest checks word for word.
 */
package com.brinovan.nBrowser;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The connectivity status text that NetworkChangeReceiver shows in its toast.
 */
public class NetworkUtil {

	public static String getConnectivityStatusString(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network gives null; both checks guard for it, so that case and any type other
		// than Wi-Fi or mobile (ethernet, for example) fall through to the last string.
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
			return "Wifi enabled";
		}
		if (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
			return "Mobile data enabled";
		}
		return "Not connected to Internet";
	}
}
