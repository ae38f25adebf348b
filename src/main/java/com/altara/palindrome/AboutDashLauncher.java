package com.altara.palindrome;

import android.content.Intent;

class AboutDashLauncher implements Runnable {

	final About about;

	AboutDashLauncher(About about) {
		this.about = about;
	}

	public void run() {
		// Open Dash Activity
		Intent i = new Intent(about, Dash.class);
		about.startActivity(i);
		about.finish();
		// Directly after startActivity and finish, so the quick fade replaces the default
		// transition.
		about.overridePendingTransition(R.animator.quick_fadein, R.animator.quick_fadeout);
	}

}
