/*
 * Answers connectivity questions: isConnected and isAvailable look at the single active network
 * through the connectivityManager inherited from NetworkInfoProvider, while isNetworkAvailable
 * hands the stored context to NetworkUtil.
 */
package com.tools.net;

import android.content.Context;
import android.net.NetworkInfo;

import unnamed.NetworkInfoProvider;
import unnamed.NetworkUtil;

/**
 * 网络状态判断
 */
public class NetworkState extends NetworkInfoProvider {
	private static final String TAG = NetworkState.class.getSimpleName();
	private Context context = null;

	public NetworkState(Context context) {
		super(context);
		this.context = context;
	}

	private NetworkInfo getActiveNetworkInfo() {
		// A missing connectivityManager counts as no network, so both checks below return false
		// instead of failing.
		return connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
	}

	/**
	 * 当前网络是否已连接
	 */
	public boolean isConnected() {
		NetworkInfo info = getActiveNetworkInfo();
		// Connected means the network can pass data now; available can already be true before the
		// connection is made.
		return info != null && info.isConnected();
	}

	/**
	 * 当前网络是否可用
	 */
	public boolean isAvailable() {
		NetworkInfo info = getActiveNetworkInfo();
		return info != null && info.isAvailable();
	}

	/**
	 * 是否有任一网络已连接
	 */
	public boolean isNetworkAvailable() {
		return NetworkUtil.isNetworkAvailable(context);
	}
}
