/*
 * Service that logs the active connection as wifi, mobile or none under the tag SDK, once when
 * created and again on each connectivity broadcast until destroyed.
 */
package com.vellezo.DragonCall2.util;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.util.Log;

/**
 * Started with the game: logs the connection (wifi, mobile or none) when created and at each change.
 */
public class WifiAndNetUtil extends Service {

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			logNet();
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		logNet();
		// Registered here and unregistered in onDestroy, so broadcasts after destroy are not
		// logged.
		registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	private void logNet() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// No network and a network that is not connected both read none; every other connected
		// type reads mobile.
		String net = info == null || !info.isConnected() ? "none"
				: info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
		Log.i("SDK", "net: " + net);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
