package com.dorrivio.quraniseasy.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network right now. It says nothing about whether a
 * server can actually be reached.
 */
public class ConnectionDetector {
	
	private Context mContext;
	
	public ConnectionDetector(Context context){
		this.mContext = context;
	}
	
	/**
	 * True when the active network is connected; false with no active network or one that is
	 * still connecting or disconnected.
	 */
	public boolean isConnectingToInternet(){
		ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
