package com.altara.palindrome;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** Test helper: opens the screens as the app does, with the host's media able to play. */
final class Screens {

	private Screens() {
	}

	/** A fresh game, and sounds that MediaPlayer.create can load. */
	static void reset() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		Main.unlockedLevel = 0;
		Main.currentLevel = 1;
		Main.palindrome = "";
		Main.totalScore = 0;
		Main.totalComplexity = 0;
		Main.timeRemaining = 0;
		Level.animateEntry = false;
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Puts a finger down on the view, as the screen gets it. */
	static void touch(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	static boolean released(MediaPlayer player) {
		return shadowOf(player).getState() == ShadowMediaPlayer.State.END;
	}

	static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/**
	 * Runs the main looper's tasks one at a time until millis from now. The host's idle() never
	 * ends while a view animation is running, since its frames come without the clock moving.
	 */
	static void run(long millis) {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long end = SystemClock.uptimeMillis() + millis;
		for (Duration next = looper.getNextScheduledTaskTime();
				!next.isZero() && next.toMillis() <= end; next = looper.getNextScheduledTaskTime()) {
			looper.runOneTask();
		}
		if (end > SystemClock.uptimeMillis()) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()));
		}
	}

	/** Runs what is posted now and the next frame, then opens the screen that from started. */
	static Activity next(Activity from) throws ClassNotFoundException {
		run(50);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
		return start(intent);
	}

	/** Starts the screen that the intent names, as the host does. */
	static Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> screen =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
