package com.altara.palindrome;

import android.widget.ListView;

/**
 * First step of the animated entry: scrolls the list down to its last row with the slots sound.
 */
class ListScrollRunnable implements Runnable {

	final Level level;
	private final ListView listView;

	ListScrollRunnable(Level level, ListView listView) {
		this.level = level;
		this.listView = listView;
	}

	public void run() {
		// The player is null when it could not be created.
		if (level.slotsPlayer != null) level.slotsPlayer.start();
		listView.smoothScrollToPosition(listView.getCount() - 1);
	}

}
