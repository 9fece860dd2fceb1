/*
 * Creates one DefaultHttpClient on the first getInstance call and returns that same client, with
 * its thread pool, on every later call.
 */
package com.veltevio.basic_lib.support.net.api;

import com.veltevio.basic_lib.support.net.impl.DefaultHttpClient;

import java.net.HttpURLConnection;
import java.net.URL;

public class ApiProvider {
	private static HttpClient instance;
	private static URL url = null;
	private static HttpURLConnection connection = null;

	public static HttpClient getInstance() {
		if (instance == null) {
			instance = new DefaultHttpClient();
		}
		return instance;
	}
}
