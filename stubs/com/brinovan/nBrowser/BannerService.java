// Stand-in for the daily ad banner service: ad services are not rebuilt here. It logs its start
// and stops itself, so that NetworkChangeReceiver's once-a-day start can run.
package com.brinovan.nBrowser;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class BannerService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("BannerService", "started");
		stopSelf();
		return START_NOT_STICKY;
	}
}
