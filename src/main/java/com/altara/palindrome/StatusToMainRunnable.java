/*
 * Starts Main and finishes Status, then calls overridePendingTransition so the quick fade replaces
 * the default animation.
 */
package com.altara.palindrome;

import android.content.Intent;

class StatusToMainRunnable implements Runnable {

	final Status status;

	StatusToMainRunnable(Status status) {
		this.status = status;
	}

	public void run() {
		// Open Main Activity
		Intent i = new Intent(status, Main.class);
		status.startActivity(i);
		status.finish();
		status.overridePendingTransition(R.animator.quick_fadein, R.animator.quick_fadeout);
	}

}
