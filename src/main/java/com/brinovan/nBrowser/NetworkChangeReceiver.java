/*
 * On each broadcast it receives, shows NetworkUtil's connectivity status in a toast and checks for
 * working internet by requesting a URL. When that check passes and at least a day has passed since
 * the stored date, it starts BannerService and saves today's date. mContext is static and is set
 * in onReceive, and isNetworkAvailable depends on that.
 */
package com.brinovan.nBrowser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.StrictMode;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NetworkChangeReceiver extends BroadcastReceiver {
	static Context mContext;
	SharedPreferences sp;
	SharedPreferences.Editor editor;
	public static int no;
	@Override
	public void onReceive(final Context context, final Intent intent) {
		
		// permitAll allows the blocking HTTP check to run on the thread that calls onReceive,
		// which is the main thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
			Log.e("broadcast ","received");
		    String status = NetworkUtil.getConnectivityStatusString(context);
		    mContext=context;
		    sp = context.getSharedPreferences("com.example.call" , Context.MODE_PRIVATE) ; 
			editor= sp.edit();
		    
		    
			// The && short-circuits, so today() runs only when the connection check has passed.
			// The else branch calls both checks again, which makes a second request.
			if(hasActiveInternetConnection(mContext)&& today())
			{  
				mContext.startService(new Intent(context, BannerService.class));
				// The date is saved in the same dd/MM/yyyy format that today() parses.
				SimpleDateFormat dfDate  = new SimpleDateFormat("dd/MM/yyyy");
				 Calendar cal = Calendar.getInstance();
				 editor.putString("date", dfDate.format(cal.getTime()));
				 editor.commit();
	        }

			else
			{ 
			  Log.e("service", "not called");
			  Log.e("internet connection", ""+hasActiveInternetConnection(mContext));
			  Log.e("today",  ""+today());
			}
			
		    Toast.makeText(context, status, Toast.LENGTH_LONG).show();
		
	}
		
	/**
	 * Returns true only when an active network exists and the address answers with HTTP 200. Any
	 * other status, an IOException or no network gives false.
	 */
	public static boolean hasActiveInternetConnection(Context context) {
	    if (isNetworkAvailable()) 
	    {
	        try {
	            // The check address is a setting in the receiver's preferences, the outside host by default.
	            String address = context.getSharedPreferences("com.example.call", Context.MODE_PRIVATE).getString("check_url", "http://www.google.com");
	            HttpURLConnection urlc = (HttpURLConnection) (new URL(address).openConnection());
	            urlc.setRequestProperty("User-Agent", "Test");
	            urlc.setRequestProperty("Connection", "close");
	            // Connecting and reading the response are each limited to 1.5 s.
	            urlc.setConnectTimeout(1500); 
	            urlc.setReadTimeout(1500);
	            urlc.connect();
	            boolean ok = (urlc.getResponseCode() == 200);
	            urlc.disconnect();
	            return ok;
	        } catch (IOException e) {
	            Log.e("Network State", "Error checking internet connection", e);
	        }
	    } 
	    
	    else
	    {   Log.d("Network State", "No network available!");
	        return false;
	    }
		return false;
	}
	
	/**
	 * This uses the static mContext, so it must be called after onReceive has set it. A non-null
	 * active NetworkInfo shows that a network exists, not that it is connected.
	 */
	public static boolean isNetworkAvailable() { 

		ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null;
		}
	/**
	 * Returns true when at least one whole day separates the stored date from today. If no date
	 * has been saved yet, the default date string is parsed instead.
	 */
	public   boolean today()
	{   Log.e("today function", "called");
	    SimpleDateFormat dfDate  = new SimpleDateFormat("dd/MM/yyyy");
	    boolean b = false;
	    Date storedDate = null;
	    Date currentDate=null;
	    Calendar cal = Calendar.getInstance();
	    
	    try {
	          // sp is set only in onReceive, so this method must be called after it.
	          storedDate = dfDate.parse(sp.getString("date","01/01/2014"));
	          currentDate = dfDate.parse(dfDate.format(cal.getTime()));
	        } 
	    catch (ParseException e)
	         {
	            e.printStackTrace();
	         }
	 
	    // Days between the stored date and today, both at midnight because the format has no
	    // time, rounded so a 23- or 25-hour day across daylight saving still counts as one.
	    // For example, 01/01 to 02/01 gives 1.
	    int diffInDays = (int) Math.round( (currentDate.getTime() - storedDate.getTime()) / (1000.0 * 60 * 60 * 24) );

	    System.out.println(diffInDays);
	 
	    // Values below 1 include negative ones, which occur when the stored date is later than
	    // today; both give false.
	    if(diffInDays<1)
	    {
	      b = false;
	    } 
	    else
	    {
	      b = true;
	    }
	 
	    return b;  

	 }
	
}
