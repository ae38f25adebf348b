/*
 * Plays the click on touch-down through Status's shared clickSound, releasing the former player
 * before creating and starting the next.
 */
package com.altara.palindrome;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

class StatusPurchaseSoundListener implements View.OnTouchListener {

	final Status status;

	StatusPurchaseSoundListener(Status status) {
		this.status = status;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				
				// Frees the previous player before its reference is overwritten.
				if (status.clickSound != null)
					status.clickSound.release();
				status.clickSound = MediaPlayer.create(status, R.raw.click);
				status.clickSound.start();
				break;

		}

		return false;

	}

}
