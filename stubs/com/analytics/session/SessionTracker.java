package com.analytics.session;

import android.content.Context;

/** Stand-in for the session analytics SDK: takes the key and starts nothing remote. */
public class SessionTracker {

	public static void start(Context context, String appKey) {
	}
}
