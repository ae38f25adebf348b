/*
 * On touch-down, releases Dash's current mediaPlayer if there is one and starts a new click player
 * in its place.
 */
package com.altara.palindrome;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

class DashAboutSoundListener implements View.OnTouchListener {

	final Dash dash;

	DashAboutSoundListener(Dash dash) {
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

		// Not consuming the event lets the button's click still fire.
		return false;

	}

}
