/*
 * On a(String), posts a ShareSuccessRunnable to status.idleHandler; the response text itself is
 * not read.
 */
package com.altara.palindrome;

final class FacebookShareCallback extends com.c.a.d {

	final Status status;

	FacebookShareCallback(Status status) {
		this.status = status;
	}

	@Override
	public void a(String response) {

		status.idleHandler.post(new ShareSuccessRunnable(this));

	}

}
