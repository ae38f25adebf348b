package com.facebook.android;

import android.os.Bundle;

/** Stand-in for the Facebook SDK's runner: a Graph request on a background thread. */
public class AsyncFacebookRunner {

	final Facebook facebook;

	public AsyncFacebookRunner(Facebook facebook) {
		this.facebook = facebook;
	}

	public void request(String graphPath, Bundle params, String method, com.c.a.d listener) {
		new RequestThread(this, graphPath, params, method, listener).start();
	}
}
