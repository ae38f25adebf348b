/*
 * Keeps Status.facebookConnected in step with four callbacks. a(Bundle) calls com.c.a.l.a, sets
 * the flag, then calls finalizeFacebook, which therefore sees the flag already true. Both error
 * overloads show a failure toast and clear the flag.
 */
package com.altara.palindrome;

import android.os.Bundle;
import android.widget.Toast;

final class FacebookSessionListener implements com.c.a.h {

	final Status status;

	FacebookSessionListener(Status status) {
		this.status = status;
	}

	// Successful Login
	@Override
	public void a(Bundle values) {

		com.c.a.l.a(status.facebook, status); // store session data
		status.facebookConnected = true; // Flag that connection is completed
		status.finalizeFacebook(); // finalize the connection process

	}

	@Override
	public void a(com.c.a.e error) {

		Toast.makeText(status, "Facebook Connection Failed", Toast.LENGTH_SHORT).show();
		status.facebookConnected = false;

	}

	@Override
	public void a(com.c.a.i error) {

		Toast.makeText(status, "Facebook Connection Failed", Toast.LENGTH_SHORT).show();
		status.facebookConnected = false;

	}

	@Override
	public void a() {

		// Clears the flag silently, without the toast that the error overloads show.
		status.facebookConnected = false;

	}

}
