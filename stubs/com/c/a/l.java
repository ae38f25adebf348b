package com.c.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.android.Facebook;

/** Stand-in for the Facebook SDK's session store, kept in the app's SharedPreferences. */
public class l {

	private static final String KEY = "facebook-session";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
	}

	/** Saves the session. */
	public static boolean a(Facebook facebook, Context context) {
		return prefs(context).edit().putString("access_token", facebook.getAccessToken()).commit();
	}

	/** Restores the session; true when it is valid. */
	public static boolean b(Facebook facebook, Context context) {
		facebook.setAccessToken(prefs(context).getString("access_token", null));
		return facebook.a();
	}

	/** Clears the session and the stored name. */
	public static void b(Context context) {
		prefs(context).edit().clear().commit();
	}

	/** Stores the user's name. */
	public static boolean a(String name, Context context) {
		return prefs(context).edit().putString("name", name).commit();
	}

	/** The stored name, "" when none. */
	public static String a(Context context) {
		return prefs(context).getString("name", "");
	}
}
