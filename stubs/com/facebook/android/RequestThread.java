package com.facebook.android;

import android.os.Bundle;

import java.io.IOException;

/** Stand-in for the Facebook SDK: runs one request and hands the response to its listener. */
class RequestThread extends Thread {

	final AsyncFacebookRunner runner;
	private final String graphPath;
	private final Bundle params;
	private final String method;
	private final com.c.a.d listener;

	RequestThread(AsyncFacebookRunner runner, String graphPath, Bundle params, String method,
			com.c.a.d listener) {
		this.runner = runner;
		this.graphPath = graphPath;
		this.params = params;
		this.method = method;
		this.listener = listener;
	}

	public void run() {
		try {
			listener.a(runner.facebook.request(graphPath, params, method));
		} catch (IOException e) {
			listener.a(e);
		}
	}
}
