/*
 * When a finger goes down, Dash's old mediaPlayer is released and a new one playing the click
 * sound takes its place.
 */
package com.altara.palindrome;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

class DashHowToPlaySoundListener implements View.OnTouchListener {

	final Dash dash;

	DashHowToPlaySoundListener(Dash dash) {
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

		// Returning false keeps the event flowing to the view's click listener.
		return false;

	}

}
