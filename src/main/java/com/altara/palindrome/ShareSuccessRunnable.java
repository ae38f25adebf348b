/*
 * Posted by FacebookShareCallback: cancels the Status progress dialog through the callback's
 * status field, then shows a share confirmation toast.
 */
package com.altara.palindrome;

import android.widget.Toast;

class ShareSuccessRunnable implements Runnable {

	final FacebookShareCallback callback;

	ShareSuccessRunnable(FacebookShareCallback callback) {
		this.callback = callback;
	}

	public void run() {
		callback.status.progressDialog.cancel();
		Toast.makeText(callback.status, "Shared to Facebook!", Toast.LENGTH_SHORT).show();
	}

}
