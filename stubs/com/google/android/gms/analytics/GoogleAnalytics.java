// Stand-in for the analytics service's client (its package is not served with these classes):
// it opens the tracker's xml config and hands back a Tracker that sends nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

	private final Context context;

	private GoogleAnalytics(Context context) {
		this.context = context;
	}

	/**
	 * A new object each call; the library returns one shared instance.
	 */
	public static GoogleAnalytics getInstance(Context context) {
		return new GoogleAnalytics(context);
	}

	public Tracker newTracker(int configResId) {
		context.getResources().getXml(configResId).close();
		return new Tracker();
	}
}
