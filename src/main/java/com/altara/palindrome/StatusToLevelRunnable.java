/*
 * Leaves Status for Level: starts Level, finishes Status, then overrides the pending transition
 * with the quick fade in and out.
 */
package com.altara.palindrome;

import android.content.Intent;

class StatusToLevelRunnable implements Runnable {

	final Status status;

	StatusToLevelRunnable(Status status) {
		this.status = status;
	}

	public void run() {
		// Open LevelActivity
		Intent i = new Intent(status, Level.class);
		status.startActivity(i);
		status.finish();
		status.overridePendingTransition(R.animator.quick_fadein, R.animator.quick_fadeout);
	}

}
