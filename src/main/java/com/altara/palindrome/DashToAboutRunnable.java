/*
 * Opens About and finishes Dash so that Dash leaves the back stack.
 */
package com.altara.palindrome;

import android.content.Intent;

class DashToAboutRunnable implements Runnable {

	final Dash dash;

	DashToAboutRunnable(Dash dash) {
		this.dash = dash;
	}

	public void run() {
		// Intent request for about activity
		Intent i = new Intent(dash, About.class);
		dash.startActivity(i);
		dash.finish();
		// Called directly after startActivity and finish so the fade applies.
		dash.overridePendingTransition(R.animator.quick_fadein, R.animator.quick_fadeout);
	}

}
