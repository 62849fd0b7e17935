/*
 * Lazily builds one shared OkHttp client with ten-minute connect, read and write timeouts;
 * CaldaroApi sends every request through it.
 */
package com.caldaro.android.azuki;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class HttpClient {
	private static OkHttpClient client;

	static OkHttpClient buildClient() {
		return new OkHttpClient.Builder().connectTimeout(10, TimeUnit.MINUTES).readTimeout(10, TimeUnit.MINUTES).writeTimeout(10, TimeUnit.MINUTES).build();
	}

	public static OkHttpClient getClient() {
		if (client == null) {
			client = buildClient();
		}
		return client;
	}
}
