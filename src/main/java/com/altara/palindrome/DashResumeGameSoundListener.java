/*
 * Plays a click through the Dash's shared mediaPlayer on each touch down, without consuming the
 * touch.
 */
package com.altara.palindrome;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

class DashResumeGameSoundListener implements View.OnTouchListener {

	final Dash dash;

	DashResumeGameSoundListener(Dash dash) {
		this.dash = dash;
	}

	/**
	 * Touch down plays the click. The false return leaves the event unconsumed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				// All seven Dash sound listeners reuse this one field, so the previous player is
				// released before a new one replaces it.
				if (dash.mediaPlayer != null)
					dash.mediaPlayer.release();
				dash.mediaPlayer = MediaPlayer.create(dash, R.raw.click);
				dash.mediaPlayer.start();
				break;

		}

		return false;

	}

}
