/*
 * Sends connectivity broadcasts while a local HTTP server answers the receiver's check, then reads
 * three results: whether BannerService was started, the date kept in the preferences file, and the
 * latest toast. The banner is expected to start only when the check answers 200 in time and
 * today's date is not already stored; a start writes today's date, and a failed check writes
 * nothing.
 */
package com.brinovan.nBrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The receiver's check address points at a server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {

	private Application app;
	private SharedPreferences prefs;
	private HttpServer server;
	/**
	 * Milliseconds the handler sleeps before answering, read when each request arrives; 0 unless a
	 * test sets it.
	 */
	private long answerDelay;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Drops any service starts already queued in the application, so that
		// broadcastStartsBanner sees only what a broadcast started.
		shadowOf(app).clearStartedServices();
		// The preferences file in which the tests set check_url and read date.
		prefs = app.getSharedPreferences("com.example.call", Context.MODE_PRIVATE);
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private void serverAnswers(final int code) throws IOException {
		// Port 0 lets the system pick a free port, which is then written into check_url so the
		// receiver calls this server.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			try {
				Thread.sleep(answerDelay);
			} catch (InterruptedException e) {
			}
			// Every path answers with the given code and no body (length -1).
			exchange.sendResponseHeaders(code, -1);
			exchange.close();
		});
		server.start();
		prefs.edit().putString("check_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
	}

	private boolean broadcastStartsBanner() {
		// Idling the main looper lets the receiver, and anything it posts, run before the queue is
		// read.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStartedService removes the start it returns, so each call sees only new starts.
		Intent started = shadowOf(app).getNextStartedService();
		return started != null && started.getComponent().getClassName().equals(BannerService.class.getName());
	}

	/**
	 * Today shifted by offset days in dd/MM/yyyy, the form the test expects under date; day(-1) is
	 * yesterday.
	 */
	private static String day(int offset) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, offset);
		return new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
	}

	/**
	 * Passing null leaves no active network.
	 */
	private void activeNetwork(NetworkInfo info) {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
	}

	@Test
	public void broadcastStartsTheBannerOnceADay() throws IOException {
		serverAnswers(200);
		activeNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(broadcastStartsBanner());
		assertEquals(day(0), prefs.getString("date", null));
		assertEquals("Wifi enabled", ShadowToast.getTextOfLatestToast());

		activeNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		// Same day: the stored date blocks a second start even though the network changed, while
		// the toast still updates.
		assertFalse(broadcastStartsBanner());
		assertEquals("Mobile data enabled", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noStartWhenTheCheckFailsOrNoNetworkIsActive() throws IOException {
		serverAnswers(503);
		// No active network is set here, so the shadow's default one is used, which
		// dateStoredYesterdayStartsItAgain also expects to let the check go ahead.
		assertFalse(broadcastStartsBanner());
		server.stop(0);
		assertFalse("nothing listens", broadcastStartsBanner());
		answerDelay = 3000;
		serverAnswers(200);
		// 3000 ms is expected to be longer than the receiver waits for an answer.
		assertFalse("answer slower than the read timeout", broadcastStartsBanner());
		server.stop(0);
		// None of the failed checks stored a date.
		assertNull(prefs.getString("date", null));

		serverAnswers(200);
		activeNetwork(null);
		assertFalse(broadcastStartsBanner());
		// With no active network nothing starts even though the server would answer 200.
		assertEquals("Not connected to Internet", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dateStoredYesterdayStartsItAgain() throws IOException {
		serverAnswers(200);
		prefs.edit().putString("date", day(-1)).commit();
		// A stored date other than today's does not block: the banner starts and the date moves to
		// today.
		assertTrue(broadcastStartsBanner());
		assertEquals(day(0), prefs.getString("date", null));
	}
}
