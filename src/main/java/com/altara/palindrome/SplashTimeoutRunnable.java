package com.altara.palindrome;

import android.content.Intent;

/**
 * Runs after the splash delay. It opens Dash only when the app is not exiting, and always finishes
 * Splash.
 */
class SplashTimeoutRunnable implements Runnable {

	final Splash splash;

	SplashTimeoutRunnable(Splash splash) {
		this.splash = splash;
	}

	public void run() {

		// Intent request for main menu
		Intent i = new Intent(splash, Dash.class);

		// App not exiting so display main menu
		if (!splash.exiting) splash.startActivity(i);

		// Kill the Splash Activity
		splash.finish();

	}

}
