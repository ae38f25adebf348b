package com.altara.palindrome;

import android.content.Intent;

class MainToDashRunnable implements Runnable {

	final Main main;

	MainToDashRunnable(Main main) {
		this.main = main;
	}

	public void run() {
		// Open Dash Activity, the level paused
		Intent i = new Intent(main, Dash.class);
		main.startActivity(i);
		main.finish();
		// Follows startActivity and finish so the quick fade applies.
		main.overridePendingTransition(R.animator.quick_fadein, R.animator.quick_fadeout);
	}

}
