package com.altara.palindrome;

import android.content.Intent;

class MainToStatusRunnable implements Runnable {

	final Main main;

	MainToStatusRunnable(Main main) {
		this.main = main;
	}

	public void run() {
		// Open Status Activity with the level's result
		Intent i = new Intent(main, Status.class);
		main.startActivity(i);
		main.finish();
		// Follows startActivity and finish so the quick fade applies.
		main.overridePendingTransition(R.animator.quick_fadein, R.animator.quick_fadeout);
	}

}
