/*
 * Reports whether the device has an active, connected network; a missing active network counts as
 * not connected.
 */
package com.zenravio.first;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Ram_ConnectionDetect {
	private Context context;

	public Ram_ConnectionDetect(Context context) {
		this.context = context;
	}

	public boolean isConnectingToInternet() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
