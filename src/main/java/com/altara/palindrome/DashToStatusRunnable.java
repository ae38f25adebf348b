/*
 * Starts Status from Dash, finishes Dash so back skips it, and swaps in the quick fade-in and
 * fade-out animations.
 */
package com.altara.palindrome;

import android.content.Intent;

class DashToStatusRunnable implements Runnable {

	final Dash dash;

	DashToStatusRunnable(Dash dash) {
		this.dash = dash;
	}

	public void run() {
		Intent i = new Intent(dash, Status.class);
		dash.startActivity(i);
		dash.finish();
		dash.overridePendingTransition(R.animator.quick_fadein, R.animator.quick_fadeout);
	}

}
