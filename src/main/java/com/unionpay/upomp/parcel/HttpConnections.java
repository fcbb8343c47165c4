/*
 * Opens HTTP connections for server calls. serverUrl can redirect coded URLs to another host
 * through a system property. openPostConnection prepares a POST for binary bodies and routes it
 * through the carrier proxy when the active network is not Wi-Fi and a default proxy host is set.
 */
package com.unionpay.upomp.parcel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.URL;

public class HttpConnections {

	/**
	 * The backend address for a URL the code names: the same URL, or, when the system property
	 * priribex.server gives a server (scheme://host:port), that URL's path on that server.
	 */
	public static String serverUrl(String codedUrl) {
		String server = System.getProperty("priribex.server");
		if (server == null || server.length() == 0) {
			return codedUrl;
		}
		try {
			// Trailing slashes are stripped from the property and getFile supplies path plus
			// query. For example "srv:81/" and a URL whose file part is "/img/a.png?x=1" give
			// "srv:81/img/a.png?x=1".
			return server.replaceAll("/+$", "") + new URL(codedUrl).getFile();
		} catch (MalformedURLException e) {
			return codedUrl;
		}
	}
	
	public static HttpURLConnection openPostConnection(String url, Context context) throws IOException {
		
		Proxy proxy = getSystemProxy(context);
		URL uri = new URL(url);
		HttpURLConnection directConn = (HttpURLConnection) uri.openConnection();
		
		// Only conn is configured and returned; the caller still has to write the body and
		// connect.
		HttpURLConnection conn = null;
		if (proxy != null) {
			conn = (HttpURLConnection) uri.openConnection(proxy);
		} else {
			conn = (HttpURLConnection) uri.openConnection();
		} 
		
		// 设置是否从HttpUrlConnection读入，默认情况下是true
		conn.setDoInput(true);
	    // 使用缓存
	    conn.setUseCaches(true);
	    
	    // 设置连接超时为60s
	    conn.setConnectTimeout(60000);
	    // 设置从主机读取数据超时为60s
	    conn.setReadTimeout(60000);
	    // Output must be enabled for the caller to write a request body, and the body is sent as
	    // raw octet-stream.
	    conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/octet-stream");
		
		return conn;
	}
	
	private static Proxy getSystemProxy(Context context) {
		
		Proxy proxy = null;
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		
		// Wi-Fi and missing or unavailable networks connect directly; only other network types use
		// the system default proxy.
		if (networkInfo != null
				&& networkInfo.isAvailable()
				&& networkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
			String proxyHost = android.net.Proxy.getDefaultHost();
			int port = android.net.Proxy.getDefaultPort();
			// Without a default host no proxy is built, and the caller then opens a direct
			// connection.
			if (proxyHost != null) {
				SocketAddress proxyAddress = new InetSocketAddress(proxyHost, port);
				proxy = new Proxy(Proxy.Type.HTTP, proxyAddress);
			}
		} 
		
		return proxy;
	}
}
