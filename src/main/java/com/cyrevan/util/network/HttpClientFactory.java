/*
 * Builds Apache HttpClient instances with 10-second connect and read timeouts that use the system
 * default proxy when the active network is mobile. The two factory methods take the same steps and
 * differ only in where a log line is written. Both return null when there is no active network.
 * Both read CyreVanApplication.connectivityManager, which must already be set.
 */
package com.cyrevan.util.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.request.Logger;

import org.apache.http.HttpHost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class HttpClientFactory {
	private static final String tag = HttpClientFactory.class.getSimpleName();

	public static DefaultHttpClient createHttpClient() {
		BasicHttpParams params = new BasicHttpParams();
		// Both values are milliseconds: 10 seconds to connect and 10 seconds of socket silence
		// before a read fails.
		HttpConnectionParams.setConnectionTimeout(params, 10000);
		HttpConnectionParams.setSoTimeout(params, 10000);
		DefaultHttpClient httpClient = new DefaultHttpClient(
				params);
		NetworkInfo networkInfo = CyreVanApplication.connectivityManager
				.getActiveNetworkInfo();
		if (networkInfo != null) {
			// The braceless if covers only the try, so only mobile networks get the proxy step;
			// Wi-Fi and other types keep a client without a proxy parameter.
			if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
				try {
					String proxyHost = Proxy.getDefaultHost();
					int proxyPort = Proxy.getDefaultPort();
					// A missing port (-1) falls back to 80, so a host with no port gives host:80.
					if (proxyPort == -1)
						proxyPort = 80;
					if (proxyHost != null) {
						HttpHost proxy = new HttpHost(proxyHost, proxyPort, null);
						Logger.logInfo(tag, "作cmwap网络匹配");
						httpClient.getParams().setParameter(
								"http.route.default-proxy", proxy);
					} else {
						// With no default host the parameter is removed, so the client connects
						// directly.
						httpClient.getParams().removeParameter(
								"http.route.default-proxy");
					}
				} catch (Exception e) {
					// A failure while reading proxy settings is only printed, and the client is
					// returned anyway.
					e.printStackTrace();
				}
		} else {
			// Callers get null when there is no active network and must check for it.
			httpClient = null;
		}
		return httpClient;
	}

	public static DefaultHttpClient createWapHttpClient() {
		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 10000);
		HttpConnectionParams.setSoTimeout(params, 10000);
		DefaultHttpClient httpClient = new DefaultHttpClient(
				params);
		NetworkInfo networkInfo = CyreVanApplication.connectivityManager
				.getActiveNetworkInfo();
		if (networkInfo != null) {
			if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
				try {
					String proxyHost = Proxy.getDefaultHost();
					int proxyPort = Proxy.getDefaultPort();
					Logger.logInfo(tag, "作CMWAP 匹配");
					if (proxyPort == -1)
						proxyPort = 80;
					if (proxyHost != null) {
						HttpHost proxy = new HttpHost(proxyHost, proxyPort, null);
						httpClient.getParams().setParameter(
								"http.route.default-proxy", proxy);
					} else {
						httpClient.getParams().removeParameter(
								"http.route.default-proxy");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
		} else {
			httpClient = null;
		}
		return httpClient;
	}
}
