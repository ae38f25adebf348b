/*
 * Always dismisses status.progressDialog first. A what of 1 shows a logout failure and leaves
 * facebookConnected unchanged; any other value clears the flag and confirms disconnection.
 */
package com.altara.palindrome;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LogoutResultHandler extends Handler {

	final Status status;

	LogoutResultHandler(Status status) {
		this.status = status;
	}

	@Override
	public void handleMessage(Message msg) {

		// Disconnection completed
		status.progressDialog.dismiss();

		// Error with disconnection
		if (msg.what == 1) {

			Toast.makeText(status, "Facebook Logout Failed", Toast.LENGTH_SHORT).show();

		} else {

			status.facebookConnected = false;
			Toast.makeText(status, "Disconnected From Facebook", Toast.LENGTH_SHORT).show();

		}

	}

}
