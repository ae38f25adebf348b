/*
 * Each touch-down frees the mediaPlayer held by Dash and plays the click sound through a newly
 * created player.
 */
package com.altara.palindrome;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

class DashExitSoundListener implements View.OnTouchListener {

	final Dash dash;

	DashExitSoundListener(Dash dash) {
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

		// Returning false leaves the touch for the view's click handling.
		return false;

	}

}
