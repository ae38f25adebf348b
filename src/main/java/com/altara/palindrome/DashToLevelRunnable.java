/*
 * Opens Level and finishes Dash, then sets the quick fade, which takes effect because it directly
 * follows those two calls.
 */
package com.altara.palindrome;

import android.content.Intent;

class DashToLevelRunnable implements Runnable {

	final Dash dash;

	DashToLevelRunnable(Dash dash) {
		this.dash = dash;
	}

	public void run() {
		Intent i = new Intent(dash, Level.class);
		dash.startActivity(i);
		dash.finish();
		dash.overridePendingTransition(R.animator.quick_fadein, R.animator.quick_fadeout);
	}

}
