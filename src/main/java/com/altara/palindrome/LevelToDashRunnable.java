/*
 * Returns from Level to Dash: it finishes Level, releases its three sound players, then sets the
 * quick fade.
 */
package com.altara.palindrome;

import android.content.Intent;

class LevelToDashRunnable implements Runnable {

	final Level level;

	LevelToDashRunnable(Level level) {
		this.level = level;
	}

	public void run() {

		Intent i = new Intent(level, Dash.class);
		level.startActivity(i);
		level.finish();

		// Each release has its own try block, so one failed release cannot stop the rest or the
		// transition.
		try { if (level.clickPlayer != null) level.clickPlayer.release(); } catch (Exception ex) {}
		try { if (level.slotPlayer != null) level.slotPlayer.release(); } catch (Exception ex) {}
		try { if (level.slotsPlayer != null) level.slotsPlayer.release(); } catch (Exception ex) {}

		level.overridePendingTransition(R.animator.quick_fadein, R.animator.quick_fadeout);

	}

}
