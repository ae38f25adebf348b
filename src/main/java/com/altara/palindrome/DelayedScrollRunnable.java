package com.altara.palindrome;

import android.widget.ListView;

/**
 * Second step of the animated entry: scrolls again with the slot sound, then opens the level that
 * play goes on with, Main.currentLevel.
 */
class DelayedScrollRunnable implements Runnable {

	final Level level;
	private final ListView listView;

	DelayedScrollRunnable(Level level, ListView listView) {
		this.level = level;
		this.listView = listView;
	}

	public void run() {
		// The player is null when it could not be created.
		if (level.slotPlayer != null) level.slotPlayer.start();
		listView.smoothScrollToPosition(listView.getCount() - 1);
		level.openGame();
	}

}
