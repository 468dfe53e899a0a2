/*
 * Reports network state from the system ConnectivityManager's active network info. checkConnection
 * stores the manager and info in fields and returns whether that network is connected or
 * connecting, while isNetworkAvailable only tests that an active network exists.
 */
package com.telsavik.socialmedianetwork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

@SuppressWarnings("deprecation")
public class ConnectionCheck {
	Context _context;

	public ConnectionCheck(Context context) {

		this._context = context;

	}

	ConnectivityManager cm;
	NetworkInfo activeNetwork;
	boolean isConnected;

	public boolean checkConnection() {

		cm = (ConnectivityManager) _context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		activeNetwork = cm.getActiveNetworkInfo();

		// if no network is available networkInfo will be null, otherwise check
		// if we are connected
		if (activeNetwork == null) {
			
			return false;
		} else {
		
			isConnected = activeNetwork.isConnectedOrConnecting();

		}
		return isConnected;

	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// Any non-null active network counts, without the connected-or-connecting test that
		// checkConnection applies.
		return activeNetworkInfo != null;
	}
}
