package com.altara.palindrome;

import android.content.DialogInterface;

class StatusOkDialogListener implements DialogInterface.OnClickListener {

	final Status status;

	StatusOkDialogListener(Status status) {
		this.status = status;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any button that uses this listener calls disconnectFacebook; which is ignored.
		status.disconnectFacebook();

	}

}
