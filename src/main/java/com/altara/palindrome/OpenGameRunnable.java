package com.altara.palindrome;

import android.content.Context;
import android.content.Intent;

class OpenGameRunnable implements Runnable {

	final Level level;

	OpenGameRunnable(Level level) {
		this.level = level;
	}

	/**
	 * Opens Status with the objectives of Main.currentLevel (state 1). Levels 1 to 9 are free, and
	 * buying level N opens levels up to N + 9; a level beyond that opens "Unlock More Levels!"
	 * (state 5).
	 */
	public void run() {

		if (Main.currentLevel > Main.unlockedLevel + 9) Status.currentState = 5;
		else Status.currentState = 1;

		// Another level is taken up, so a level paused earlier is no longer the one to resume.
		level.getSharedPreferences("Palindrome", Context.MODE_PRIVATE).edit()
			.putInt("Paused", 0).commit();

		Intent i = new Intent(level, Status.class);
		level.startActivity(i);
		level.finish();

		// Each player is released in its own guard, as LevelToDashRunnable does.
		try { if (level.clickPlayer != null) level.clickPlayer.release(); } catch (Exception ex) {}
		try { if (level.slotPlayer != null) level.slotPlayer.release(); } catch (Exception ex) {}
		try { if (level.slotsPlayer != null) level.slotsPlayer.release(); } catch (Exception ex) {}

		level.overridePendingTransition(R.animator.quick_fadein, R.animator.quick_fadeout);

	}

}
