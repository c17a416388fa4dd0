/*
 * Starts the overlay service when the process starts and acts as a static registry through which
 * screens and the service reach each other. The home activity, the portal activity, the
 * portal-open flag and opt are plain static fields that other classes set. getmService asks
 * FlyBitch for its own static instance rather than returning the mService field.
 */
package com.brinovan.nBrowser;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class MyApplication extends Application {

	public static HomeActivity mActivity;
	public static MoreAppActivity mMoreActivity;
	public static FlyBitch mService;
	
	public static int opt=0;
	
	public static boolean isAppPortalOpen = false;
	@Override
	public void onCreate() {
		super.onCreate();
		Intent service = new Intent(getApplicationContext(), FlyBitch.class);
		startService(service);//here we start the service
	}
	
    public static HomeActivity getmActivity() {
        return mActivity;
    }

    public static void setmActivity(HomeActivity mActivity) {
        MyApplication.mActivity = mActivity;
    }

    public static FlyBitch getmService() {
        return FlyBitch.getService();
    }

    public static void setmService(FlyBitch mService) {
        MyApplication.mService = mService;
    }
    /**
     * Each call creates a new Tracker from the XML configuration; synchronized makes concurrent
     * callers take turns.
     */
    synchronized Tracker getTracker() {
          return GoogleAnalytics.getInstance(this).newTracker(R.xml.my_tracker);
      }
    
    public static MoreAppActivity getmMoreActivity() {
        return mMoreActivity;
    }

    public static void setmMoreActivity(MoreAppActivity mMoreActivity) {
        MyApplication.mMoreActivity = mMoreActivity;
    }

}
