package com.altara.palindrome;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LoginResultHandler extends Handler {

	final Status status;

	LoginResultHandler(Status status) {
		this.status = status;
	}

	/**
	 * A what of 0 means success, with the name in obj. Any other value still reports a connection,
	 * just without a name.
	 */
	@Override
	public void handleMessage(Message msg) {

		// Connection completed
		status.progressDialog.dismiss();

		// No error so display name as obtained from Facebook
		if (msg.what == 0) {

			String fbName = (String) msg.obj; // retrieve name from message
			// A blank name is stored and shown as "No Name", never as an empty string.
			if (fbName.equals("")) fbName = "No Name"; // ensure name is not blank

			com.c.a.l.a(fbName, status); // store name

			Toast.makeText(status, "Connected To Facebook as " + fbName, Toast.LENGTH_SHORT).show();

		} else {

			// Error so display connection message
			Toast.makeText(status, "Connected To Facebook", Toast.LENGTH_SHORT).show();

		}

	}

}
