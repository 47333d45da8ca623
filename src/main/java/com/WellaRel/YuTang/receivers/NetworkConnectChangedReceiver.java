/*
 * Receives connectivity broadcasts and asks ConnectivityManager for the active network. It logs
 * whether the network is up or down, then records the result through AppState.setNetConnected.
 */
package com.WellaRel.YuTang.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.WellaRel.YuTang.AppState;
import com.WellaRel.YuTang.utils.Logger;

public class NetworkConnectChangedReceiver extends BroadcastReceiver
{

	private final String TAG = NetworkConnectChangedReceiver.class.getSimpleName();
	public NetworkConnectChangedReceiver()
	{
	}

	@Override
	public void onReceive(final Context context, final Intent intent)
	{
		Logger.i(TAG, "网络发生变化");
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if(networkInfo != null && networkInfo.isConnected()){
			Logger.i(TAG,"网络已连接");
		}else{
			Logger.i(TAG,"网络已断开");
		}
		// The test is repeated here. A null active network info, as when no network is active,
		// counts as disconnected, and so does one that exists but is not connected.
		AppState.setNetConnected(networkInfo != null && networkInfo.isConnected());
	}

}
