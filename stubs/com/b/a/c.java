package com.b.a;

import android.content.Context;

/** Stand-in for the analytics SDK: takes the key and starts nothing remote. */
public class c {

	public static void a(Context context, String apiKey) {
	}
}
