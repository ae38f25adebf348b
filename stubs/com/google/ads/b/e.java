package com.google.ads.b;

import android.content.Context;
import android.view.View;

/** Stand-in for the ads SDK's ad web view. */
public class e extends View {

	public e(Context context) {
		super(context);
	}
}
