/*
 * Dialog button handler that cancels the dialog it was clicked on, whichever button index is
 * reported.
 */
package com.altara.palindrome;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

	final Status status;

	DialogCancelListener(Status status) {
		this.status = status;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();

	}

}
