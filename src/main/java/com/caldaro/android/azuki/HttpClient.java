package com.caldaro.android.Azuki;

import b.OkHttpClient;
import b.ag;

import java.util.concurrent.TimeUnit;

/**
 * One shared client, built on first use and reused after that.
 */
public class HttpClient {
	private static OkHttpClient client;

	static OkHttpClient buildClient() {
		return new ag().a(10, TimeUnit.MINUTES).b(10, TimeUnit.MINUTES).c(10, TimeUnit.MINUTES).b();
	}

	public static OkHttpClient getClient() {
		if (client == null) {
			client = buildClient();
		}
		return client;
	}
}
