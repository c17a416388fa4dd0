/*
 * Builds its view in code with no layout: one WebView is the whole content view, which
 * WebActivityTest relies on to find it. The menu action reads back what the WebView currently
 * shows and saves it through HomeActivity's static store, so a home screen or a test has to set
 * that store first.
 */
package com.brinovan.nBrowser;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page named by the "url" extra. Followed links stay in this WebView, load progress goes
 * to the overlay service, and "Add bookmark" stores the page's title and url.
 */
public class WebActivity extends ActionBarActivity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		setContentView(webView);
		// Without a WebViewClient, a tapped link would be handed to the system to open in another
		// app.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				try {
					// newProgress runs from 0 to 100; any failure reaching the overlay service is
					// swallowed so loading goes on.
					MyApplication.getmService().setprogress(newProgress);
				} catch (Exception e) {
				}
			}
		});
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("Add bookmark");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// No id is set; the store assigns the row id, which WebActivityTest reads back as 1.
		BookMark bookMark = new BookMark();
		bookMark.setTitle(webView.getTitle());
		bookMark.setLink(webView.getUrl());
		HomeActivity.databaseHelper.addBookMark(bookMark);
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			MyApplication.getmService().remove();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			MyApplication.getmService().add();
		} catch (Exception e) {
		}
	}
}
