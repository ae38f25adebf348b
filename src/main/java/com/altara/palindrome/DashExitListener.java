/*
 * Dialog click handler that ends the Dash activity by calling finish, whichever button was
 * pressed.
 */
package com.altara.palindrome;

import android.content.DialogInterface;

class DashExitListener implements DialogInterface.OnClickListener {

	final Dash dash;

	DashExitListener(Dash dash) {
		this.dash = dash;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dash.finish();
	}

}
