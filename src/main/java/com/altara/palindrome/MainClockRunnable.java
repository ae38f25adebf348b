package com.altara.palindrome;

/**
 * The level's clock: one tick a second, reposted by Main.tick while time is left.
 */
class MainClockRunnable implements Runnable {

	final Main main;

	MainClockRunnable(Main main) {
		this.main = main;
	}

	public void run() {
		main.tick();
	}

}
