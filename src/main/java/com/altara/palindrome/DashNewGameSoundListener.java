/*
 * Touch-down plays the click sound, first releasing whatever mediaPlayer Dash still holds, then
 * storing and starting a newly created player.
 */
package com.altara.palindrome;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

class DashNewGameSoundListener implements View.OnTouchListener {

	final Dash dash;

	DashNewGameSoundListener(Dash dash) {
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

		// The touch is not consumed, so normal click handling still runs.
		return false;

	}

}
