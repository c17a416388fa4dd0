/*
 * A started service that puts a floating action button over other apps and lets the user drag it
 * or tap it. onCreate inflates the overlay and sets its touch and click listeners, but it does not
 * show the view. add() and remove() attach and detach the same view, and activities call them when
 * they resume and pause. The instance and its context are kept in static fields for other classes
 * to reach. Each start command flips a 0/1 flag stored in shared preferences.
 */
package com.brinovan.nBrowser;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.melnykov.fab.FloatingActionButton;

public class FlyBitch extends Service {

	/**
	 * This is set in onCreate and shared by the drag listener, add(), remove() and onDestroy.
	 */
	private static WindowManager windowManager;
	public static FloatingActionButton button;
	public static Context mContext;
	public static WebView webView;
	public static boolean loading=false;
	public static FlyBitch mService;
	/**
	 * This is the root of the inflated overlay layout. The same object is attached and detached
	 * again and again, so it may sit in only one window at a time.
	 */
	View oView;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this;
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		Log.e("fly bitch", "created");
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		oView = inflater.inflate(R.layout.webview, null);
		button = (FloatingActionButton) oView.findViewById(R.id.fab);
		mService=this;
		 // These params are used only by the drag listener. TYPE_PHONE puts the window above other
		 // apps, and FLAG_NOT_FOCUSABLE passes key input to the window behind it.
		 final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				
				WindowManager.LayoutParams.TYPE_PHONE, 
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);

		// The drag math uses screen coordinates measured from the top-left. Because the first move
		// applies these top-left params, the button is then positioned from that corner instead of
		// the corner add() used.
		params.gravity = Gravity.TOP | Gravity.LEFT;
		params.x = 0;
		params.y = 100;
		
		

		try
		{
			button.setOnTouchListener(new  View.OnTouchListener() {
				private WindowManager.LayoutParams paramsF = params;
				private int initialX;
				private int initialY;
				private float initialTouchX;
				private float initialTouchY;
			
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
				       
				        // Touch down records where the overlay is on screen and where the touch
				        // began; each move then shifts the window by the distance dragged.
				        case MotionEvent.ACTION_DOWN:
				            int[] location = new int[2];
				            oView.getLocationOnScreen(location);
				            initialX = location[0];
				            initialY = location[1];
				            initialTouchX = event.getRawX();
				            initialTouchY = event.getRawY();
				            break;
				        case MotionEvent.ACTION_MOVE:
				    
				            // For example, if the overlay is at (40, 300), the touch goes down at
				            // raw (60, 320) and then moves to (90, 310), the new position is x =
				            // 40 + 30 = 70 and y = 300 - 10 = 290.
				            paramsF.x = initialX + (int)(event.getRawX() - initialTouchX);
				            paramsF.y = initialY + (int)(event.getRawY() - initialTouchY);
				            windowManager.updateViewLayout(oView, paramsF);
				            Log.e("touch", initialTouchX+"");
				            
				       
				    }
					// Returning false leaves the event unconsumed, so the button's own touch
					// handling still runs and its click listener can fire.
					return false;
				}
			});
		}
		catch(Exception e)
		{

		}
           
		//here we handle the click action for the app portal activity:
		//close it when it is open, otherwise open it from the service
		try{
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				try
				{	
					// Both the flag and the portal activity are static fields in MyApplication. If
					// either is in an unexpected state, the exception is caught and the click does
					// nothing.
					if(MyApplication.isAppPortalOpen)
					{
						MyApplication.getmMoreActivity().finish();
					}
					else
					{
						Intent i=new Intent(FlyBitch.this.getApplicationContext(), MoreAppActivity.class);
				        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
				        // service context instead of an activity.
				        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				        FlyBitch.this.startActivity(i);
					}

				}
				catch(Exception e)
				{	
				}
			}
		});
		}
		catch(Exception e)
		{

		}
		
		
	}

	public void setprogress(int progress)
	{
		Log.e("progress", progress+"");
	}
	/**
	 * clear() removes every key in "serviceStart" before the write, so normalStart is the only key
	 * left in that file.
	 */
	void writeState(int val){
		SharedPreferences serviceStart = getSharedPreferences("serviceStart", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = serviceStart.edit();
		editor.clear();
		editor.putInt("normalStart", val);
		editor.commit();
	}
	int getState(){
		SharedPreferences serviceStart = this.getApplicationContext().getSharedPreferences("serviceStart", Context.MODE_MULTI_PROCESS);
		// If normalStart has never been written, this returns 1.
		return serviceStart.getInt("normalStart", 1);
	}
	
	public static FlyBitch getService() {
	    return mService;
	}
	
	@Override
	public int onStartCommand (Intent intent, int flags, int startId) {
		// The stored value flips on each start: the first start reads the default 1 and writes 0,
		// and the next start reads 0 and writes 1.
		if(getState() == 0) {
			writeState(1);
		} else {
			writeState(0);
		}
		return START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("service", "destroyed");
		 // removeView throws if the view is not attached, for example after remove() has already
		 // run. That exception is ignored.
		 try {
		        if (oView != null)
		        	windowManager.removeView(oView);
		    } catch (Exception e) {
		        
		    }
		
		
	}
	public void remove()
	{ Log.e("remove", "called");
		try
		{ if(oView!=null)
		   windowManager.removeView(oView);
		}
		catch(Exception e)
		{
			
		}
	}
	
	/**
	 * Each call builds new params, so the button comes back 50 px from the bottom-right corner
	 * even if it had been dragged. There is no catch here; callers must handle a failure from
	 * adding a view that is already attached.
	 */
	public void add()
	{ Log.e("add", "called");
	     final  WindowManager.LayoutParams  params = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				
				WindowManager.LayoutParams.TYPE_PHONE, 
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		
		params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		params.x = 50;
		params.y = 50;
	    windowManager.addView(oView, params);
	}

}
