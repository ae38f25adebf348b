package com.altara.palindrome;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener {

	final Level level;

	ListTouchListener(Level level) {
		this.level = level;
	}

	/**
	 * Plays the click on touch down. It returns false so the list still scrolls and clicks.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				if (level.clickPlayer != null)
					level.clickPlayer.release();
				level.clickPlayer = MediaPlayer.create(level, R.raw.click);
				level.clickPlayer.start();
				break;

		}

		return false;

	}

}
