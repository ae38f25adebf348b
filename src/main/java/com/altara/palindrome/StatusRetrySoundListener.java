/*
 * On press, swaps the clickSound held by Status for a new click player and starts it, releasing
 * the old one first.
 */
package com.altara.palindrome;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

class StatusRetrySoundListener implements View.OnTouchListener {

	final Status status;

	StatusRetrySoundListener(Status status) {
		this.status = status;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				
				if (status.clickSound != null)
					status.clickSound.release();
				status.clickSound = MediaPlayer.create(status, R.raw.click);
				status.clickSound.start();
				break;

		}

		// Returning false passes the touch on to the view's click handling.
		return false;

	}

}
