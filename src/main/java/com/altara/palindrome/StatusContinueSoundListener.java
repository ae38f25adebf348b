/*
 * Each touch-down releases Status's clickSound, if set, and replaces it with a new click player
 * that starts immediately.
 */
package com.altara.palindrome;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

class StatusContinueSoundListener implements View.OnTouchListener {

	final Status status;

	StatusContinueSoundListener(Status status) {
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

		// Left unconsumed so that the view's click handling still runs.
		return false;

	}

}
