/*
 * Plays the click sound when the view is pressed down, releasing Dash's prior mediaPlayer and
 * keeping the new one in its place.
 */
package com.altara.palindrome;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

class DashUpgradeSoundListener implements View.OnTouchListener {

	final Dash dash;

	DashUpgradeSoundListener(Dash dash) {
		this.dash = dash;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				if (dash.mediaPlayer != null)
					dash.mediaPlayer.release();
				dash.mediaPlayer = MediaPlayer.create(dash, R.raw.click);
				dash.mediaPlayer.start();
				break;

		}

		// Returning false lets the view go on to its click handling.
		return false;

	}

}
