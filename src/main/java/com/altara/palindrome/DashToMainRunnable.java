/*
 * Moves from Dash to Main, finishing Dash and then replacing the default transition with the quick
 * fade pair.
 */
package com.altara.palindrome;

import android.content.Intent;

class DashToMainRunnable implements Runnable {

	final Dash dash;

	DashToMainRunnable(Dash dash) {
		this.dash = dash;
	}

	public void run() {
		Intent i = new Intent(dash, Main.class);
		dash.startActivity(i);
		dash.finish();
		dash.overridePendingTransition(R.animator.quick_fadein, R.animator.quick_fadeout);
	}

}
