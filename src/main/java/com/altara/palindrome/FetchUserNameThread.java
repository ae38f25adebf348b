package com.altara.palindrome;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Runs off the UI thread and always posts exactly one message to loginHandler.
 */
class FetchUserNameThread extends Thread {

	final Status status;

	FetchUserNameThread(Status status) {
		this.status = status;
	}

	public void run() {

		String rsp;
		String name = "";
		int result = 0;

		try {

			rsp = status.facebook.a("me"); // fetch user name from facebook

			JSONTokener tokener = new JSONTokener(rsp);
			JSONObject user = (JSONObject) tokener.nextValue();

			name = user.getString("name"); // retrieve user name from returned JSON string

		} catch (Exception ex) {
			ex.printStackTrace();
			result = 1; // error

		}

		// Sent on success and failure alike: what 0 with the name, or 1 with an empty name.
		status.loginHandler.sendMessage(status.loginHandler.obtainMessage(result, name));

	}

}
