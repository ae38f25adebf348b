package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ads SDK's banner view. No ads can be had here, so every load answers its
 * listener at once with a failure (no fill).
 */
public class AdView extends View implements a_2 {

	private c_2 listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(c_2 listener) {
		this.listener = listener;
	}

	/** Loads an ad for the request. */
	public void a(d_2 request) {
		if (listener != null) listener.a(this, e_2.NO_FILL);
	}
}
