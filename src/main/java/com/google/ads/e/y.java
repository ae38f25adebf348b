/*
 * Two static checks report whether a view can scroll horizontally (a) or vertically (b) in a
 * direction. When adInstance.e.a() is non-null, it is cast to a_2 and the negation of its b() is
 * returned instead, whatever the axis or direction.
 */
package com.google.ads.e;

import android.annotation.TargetApi;
import android.os.Build;

import com.google.ads.bs;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class y {

	public static boolean a(int direction, bs adInstance, com.google.ads.b.e view) {
		if (adInstance.e.a() != null) {
			// When a state object is present it decides instead of the view
			com.google.ads.b.a_2 state = (com.google.ads.b.a_2) adInstance.e.a();
			return !state.b();
		}
		return view.canScrollHorizontally(direction);
	}

	public static boolean b(int direction, bs adInstance, com.google.ads.b.e view) {
		if (adInstance.e.a() != null) {
			com.google.ads.b.a_2 state = (com.google.ads.b.a_2) adInstance.e.a();
			return !state.b();
		} else {
			return view.canScrollVertically(direction);
		}
	}
}
