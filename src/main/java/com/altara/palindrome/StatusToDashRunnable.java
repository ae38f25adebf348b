/*
 * Opens Dash from Status, finishes Status so back does not reopen it, and replaces the transition
 * with the quick fade pair.
 */
package com.altara.palindrome;

import android.content.Intent;

class StatusToDashRunnable implements Runnable {

	final Status status;

	StatusToDashRunnable(Status status) {
		this.status = status;
	}

	public void run() {
		// Open Dash Activity
		Intent i = new Intent(status, Dash.class);
		status.startActivity(i);
		status.finish();
		status.overridePendingTransition(R.animator.quick_fadein, R.animator.quick_fadeout);
	}

}
