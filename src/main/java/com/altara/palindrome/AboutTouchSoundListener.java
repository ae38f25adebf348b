/*
 * Plays a click on each touch-down by swapping About's shared mediaPlayer for a newly created one.
 */
package com.altara.palindrome;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

class AboutTouchSoundListener implements View.OnTouchListener {

	final About about;

	AboutTouchSoundListener(About about) {
		this.about = about;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				
				// Releasing the previous player first means repeated taps do not leave old players
				// holding resources.
				if (about.mediaPlayer != null)
					about.mediaPlayer.release();
				about.mediaPlayer = MediaPlayer.create(about, R.raw.click);
				about.mediaPlayer.start();
				break;

		}

		return false;

	}

}
