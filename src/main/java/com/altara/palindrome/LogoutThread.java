package com.altara.palindrome;

class LogoutThread extends Thread {

	final Status status;

	LogoutThread(Status status) {
		this.status = status;
	}

	public void run() {

		// Starts at 1 so that any exception reports failure. It becomes 0 only once facebook.a
		// returns.
		int result = 1;

		com.c.a.l.b(status); // clear existing Session data

		try {

			status.facebook.a(status); // log out of Facebook
			result = 0;

		} catch (Exception ex) {

			ex.printStackTrace(); // error

		}

		// Posted whatever the outcome, so the waiting handler always hears back.
		status.logoutHandler.sendMessage(status.logoutHandler.obtainMessage(result));

	}

}
