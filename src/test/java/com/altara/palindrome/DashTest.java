/*
 * Exercises the Dash menu end to end: New Game's first-time tutorial, the shared click player, the
 * How To Play walkthrough, Resume with nothing paused, the market links, leaving the app, and the
 * volume keys on every screen. Screens moves between activities and replays touches, so each test
 * follows the same taps a player makes.
 */
package com.altara.palindrome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DashTest {

	@Before
	public void setUp() {
		// The screens share static fields such as Main.currentLevel and Status.currentState, which
		// persist between tests, so each test starts from Screens.reset().
		Screens.reset();
	}

	@Test
	public void newGameShowsTheTutorialTheFirstTimeThenTheLevelList() throws Exception {
		Dash dash = Screens.open(Dash.class);
		dash.findViewById(R.id.btnNewGame).performClick();

		// The first New Game shows the welcome page at state 11, and each Continue then moves
		// through states 6, 7 and 8.
		Status status = (Status) Screens.next(dash);
		assertEquals(11, Status.currentState);
		assertEquals("Welcome To Palindrome!", Screens.text(status, R.id.txtStatus));
		for (int state : new int[] {6, 7, 8}) {
			status.findViewById(R.id.btnContinue).performClick();
			assertEquals(state, Status.currentState);
		}
		assertEquals("Please press continue to begin a New Game.", Screens.text(status, R.id.txtProceed));
		// The last Continue leaves the tutorial for the level list.
		status.findViewById(R.id.btnContinue).performClick();
		assertTrue(Screens.next(status) instanceof Level);

		// A second New Game goes straight to Level, so the tutorial is shown only once.
		Dash later = Screens.open(Dash.class);
		later.findViewById(R.id.btnNewGame).performClick();
		assertTrue(Screens.next(later) instanceof Level);
	}

	@Test
	public void eachButtonsClickSoundReleasesThePlayerBeforeIt() {
		Dash dash = Screens.open(Dash.class);
		for (int id : new int[] {R.id.btnNewGame, R.id.btnResumeGame, R.id.btnHowToPlay,
				R.id.btnUpgrade, R.id.btnAbout, R.id.btnRate, R.id.btnExit}) {
			// The buttons share one mediaPlayer, so each touch must release the player left by the
			// touch before it.
			MediaPlayer before = dash.mediaPlayer;
			Screens.touch(dash.findViewById(id));
			assertTrue(Screens.released(before));
		}
	}

	@Test
	public void howToPlayCyclesThePicturesAndPalindromesThenReturnsToTheMenu() throws Exception {
		Dash dash = Screens.open(Dash.class);
		dash.findViewById(R.id.btnHowToPlay).performClick();
		Status status = (Status) Screens.next(dash);

		ImageView picture = (ImageView) status.findViewById(R.id.imgPicture);
		assertEquals(R.raw.tutorial_a, shadowOf(picture.getDrawable()).getCreatedFromResId());
		// After 2000 ms the picture must change from tutorial_a to tutorial_b.
		Screens.run(2000);
		assertEquals(R.raw.tutorial_b, shadowOf(picture.getDrawable()).getCreatedFromResId());

		status.findViewById(R.id.btnContinue).performClick();
		Screens.run(50);
		String shown = Screens.text(status, R.id.txtAdditional);
		assertTrue(shown.length() >= 4);
		// The sample must have at least four characters and read the same reversed.
		assertEquals(new StringBuilder(shown).reverse().toString(), shown);

		status.findViewById(R.id.btnContinue).performClick();
		assertEquals("Please press continue to proceed to the Menu.", Screens.text(status, R.id.txtProceed));
		status.findViewById(R.id.btnContinue).performClick();
		assertTrue(Screens.next(status) instanceof Dash);
	}

	@Test
	public void resumeWithNothingPausedOpensLevelOneObjectives() throws Exception {
		// Level 7 is set only to show that Resume ignores it, since with nothing paused it opens
		// the objectives for level 1.
		Main.currentLevel = 7;
		Dash dash = Screens.open(Dash.class);
		dash.findViewById(R.id.btnResumeGame).performClick();

		Status status = (Status) Screens.next(dash);
		assertEquals(1, Status.currentState);
		assertEquals("Level 1 Objectives", Screens.text(status, R.id.txtStatus));
	}

	@Test
	public void rateAndUpgradeAskTheMarketAndDoNothingWithoutIt() {
		Dash dash = Screens.open(Dash.class);
		// Upgrade is hidden, so its handler is called directly with a null view.
		assertFalse(dash.findViewById(R.id.btnUpgrade).isShown());

		dash.findViewById(R.id.btnRate).performClick();
		Intent rate = shadowOf(dash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.altara.palindrome", rate.getDataString());
		dash.Upgrade(null);
		assertEquals("market://details?id=PalindromePro",
				shadowOf(dash).getNextStartedActivity().getDataString());

		// From here on, intents that no activity can handle are refused, as on a device without
		// the market app; Rate must then start nothing and leave Dash open.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		dash.findViewById(R.id.btnRate).performClick();
		assertNull(shadowOf(dash).getNextStartedActivity());
		assertFalse(dash.isFinishing());
	}

	@Test
	public void exitFinishesAndBackAsksFirst() {
		Dash dash = Screens.open(Dash.class);
		// Back only asks first, and the negative button closes the dialog while Dash stays open.
		dash.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.run(50);
		assertFalse(dialog.isShowing());
		assertFalse(dash.isFinishing());

		// The Back key asks too, and the positive button finishes Dash.
		dash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.run(50);
		assertTrue(dash.isFinishing());

		Dash other = Screens.open(Dash.class);
		// Exit finishes Dash without asking.
		other.findViewById(R.id.btnExit).performClick();
		assertTrue(other.isFinishing());
	}

	@Test
	public void volumeKeysChangeTheMediaVolumeOnEveryScreen() {
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.AUDIO_SERVICE);
		// Starting from 5, each screen must take the volume up to 6 and back down to 5, returning
		// true for both keys, Splash and Main included.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		// Status is opened at state 1, the objectives page.
		Status.currentState = 1;
		android.app.Activity[] screens = {Screens.open(Splash.class), Screens.open(Dash.class),
				Screens.open(About.class), Screens.open(Level.class), Screens.open(Status.class),
				Screens.open(Main.class)};
		for (android.app.Activity screen : screens) {
			assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null));
			assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
			assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null));
			assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		}
	}
}
