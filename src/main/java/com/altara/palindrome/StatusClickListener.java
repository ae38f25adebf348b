/*
 * First calls toggleFacebookConnection when status.facebook.a() is false, then acts by
 * Status.currentState. State 1 starts the async task, and states 3 and 10 share to the feed, each
 * only if facebookConnected is already true.
 */
package com.altara.palindrome;

import android.view.View;

class StatusClickListener implements View.OnClickListener {

	final Status status;

	StatusClickListener(Status status) {
		this.status = status;
	}

	@Override
	public void onClick(View v) {

		// Connect to Facebook when no session is active
		if (!status.facebook.a()) status.toggleFacebookConnection();

		switch(Status.currentState) {

			case(1):
				if (status.facebookConnected) status.startAsyncTask(status);
				break;

			case(3):
				if (status.facebookConnected) status.shareToFeed("");
				break;

			case(10):
				if (status.facebookConnected) status.shareToFeed("");
				break;

		}

	}

}
