/*
 * Checks the Status screen, whose content is chosen by Status.currentState and Main.currentLevel
 * set before it opens. The tests cover level objectives with their saved settings and countdown,
 * the end of the game at level 180, and Back through the tutorial states.
 */
package com.altara.palindrome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatusTest {

	@Before
	public void setUp() {
		Screens.reset();
	}

	@Test
	public void objectivesAreShownAndSavedThenTheCountdownOpensTheLevel() throws Exception {
		SharedPreferences prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences("Palindrome", Context.MODE_PRIVATE);
		prefs.edit().putInt("BestScore-L64", 4321).commit();
		Main.currentLevel = 64;
		Status.currentState = 1;
		Status status = Screens.open(Status.class);

		assertEquals("Level 64 Objectives", Screens.text(status, R.id.txtStatus));
		assertEquals("Clock Time: 120 Seconds\nPalindrome: 7 Characters\nGrid Setup: 20 Tiles"
				+ "\nPassing Score: 3000", Screens.text(status, R.id.txtDescription));
		assertEquals("Highest Score: 4321", Screens.text(status, R.id.txtAdditional));
		// The objectives are also written to preferences; 4 columns for 20 tiles gives a grid of
		// five rows.
		assertEquals(120, prefs.getInt("TimeLeft", 0));
		assertEquals(7, prefs.getInt("LevelChar", 0));
		assertEquals(4, prefs.getInt("LevelColumn", 0));

		for (int id : new int[] {R.id.btnContinue, R.id.btnRetry, R.id.btnPurchase}) {
			// Each touch on a button is expected to replace the click sound and release the one
			// before.
			MediaPlayer before = status.clickSound;
			Screens.touch(status.findViewById(id));
			assertTrue(Screens.released(before));
		}

		MediaPlayer bing = status.bingSound;
		status.findViewById(R.id.btnContinue).performClick();
		assertEquals(9, Status.currentState);
		assertEquals("3", Screens.text(status, R.id.txtDescription));
		MediaPlayer beep = status.beepSound;
		// After 2100 ms the count shows 2 and the beep held before it is released.
		Screens.run(2100);
		assertEquals("2", Screens.text(status, R.id.txtDescription));
		assertTrue(Screens.released(beep));
		// Three more seconds end the countdown and release the bing, and Main then has the 20
		// tiles the objectives named.
		Screens.run(3000);
		assertTrue(Screens.released(bing));
		Main main = (Main) Screens.next(status);
		assertEquals(20, ((android.widget.GridLayout) main.findViewById(R.id.grdTiles)).getChildCount());
	}

	@Test
	public void reachingLevel180CompletesTheGame() {
		Main.currentLevel = 180;
		Status.currentState = 1;
		Status status = Screens.open(Status.class);

		assertEquals(10, Status.currentState);
		assertEquals("Palindrome Completed!", Screens.text(status, R.id.txtStatus));
		assertEquals("Share Your Progress!", Screens.text(status, R.id.btnPurchase));
	}

	@Test
	public void backStepsThroughTheTutorialAndLeavesOtherStates() throws Exception {
		Status.currentState = 6;
		Status status = Screens.open(Status.class);
		// Each Continue moves the tutorial on a state, from 6 to 8; each Back steps back one, and
		// Back at 6 leaves for the menu.
		status.findViewById(R.id.btnContinue).performClick();
		status.findViewById(R.id.btnContinue).performClick();
		status.onBackPressed();
		assertEquals(7, Status.currentState);
		status.onBackPressed();
		assertEquals(6, Status.currentState);
		status.onBackPressed();
		assertTrue(Screens.next(status) instanceof Dash);
	}
}
