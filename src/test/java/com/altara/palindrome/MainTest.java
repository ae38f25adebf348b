/*
 * Plays whole levels on the game screen Main. Game state lives in Main's and Status's static
 * fields and in the "Palindrome" preferences, which the tests set and read directly. play() goes
 * through the objectives and countdown to Main. tapPalindrome enters a three-digit palindrome and
 * computes its expected score, and the tests follow what completion, a timeout, Back and resuming
 * leave behind.
 */
package com.altara.palindrome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Before
	public void setUp() {
		Screens.reset();
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication()
				.getSharedPreferences("Palindrome", Context.MODE_PRIVATE);
	}

	/** Opens the level's objectives, continues and waits out the countdown. */
	static Main play(int level) throws Exception {
		Main.currentLevel = level;
		// State 1 is the objectives view; its Continue starts a countdown that five seconds of
		// looper time wait out before Main is started.
		Status.currentState = 1;
		Status status = Screens.open(Status.class);
		status.findViewById(R.id.btnContinue).performClick();
		Screens.run(5000);
		return (Main) Screens.next(status);
	}

	private static Button tile(Main main, int index) {
		return (Button) ((GridLayout) main.findViewById(R.id.grdTiles)).getChildAt(index);
	}

	/** Taps a, b, a off the screen's tiles; returns what that palindrome scores. */
	private static int tapPalindrome(Main main) {
		// Looks for two tiles i < j with the same digit a; tapping tile i gives it a new digit b,
		// read before i is tapped again, so the entry is a, b, a.
		for (int i = 0; i < Main.gridSize; i++) {
			for (int j = i + 1; j < Main.gridSize; j++) {
				String a = tile(main, i).getText().toString();
				if (a.equals(tile(main, j).getText().toString())) {
					tile(main, i).performClick();
					String b = tile(main, i).getText().toString();
					tile(main, i).performClick();
					tile(main, j).performClick();
					int digits = 2 * Integer.parseInt(a) + Integer.parseInt(b);
					// Ten per digit summed plus 200 when a and b differ: a=4, b=7 gives
					// (8+7)*10+200 = 350, while a=b=4 gives 120.
					return digits * 10 + (a.equals(b) ? 0 : 200);
				}
			}
		}
		throw new AssertionError("no two tiles alike");
	}

	@Test
	public void aPlayedLevelScoresItsPalindromesAndIsStoredAsCompleted() throws Exception {
		Main main = play(1);
		assertEquals(15, ((GridLayout) main.findViewById(R.id.grdTiles)).getChildCount());

		int expected = 0;
		// State 9 is a level in progress; the round cap stops a level that never ends.
		for (int round = 0; Status.currentState == 9 && round < 100; round++) {
			expected += tapPalindrome(main);
		}
		assertEquals(3, Status.currentState);
		assertEquals(expected, Main.totalScore);

		Status status = (Status) Screens.next(main);
		assertEquals("Level 1 Completed!", ((TextView) status.findViewById(R.id.txtStatus)).getText());
		// The stored best adds ten per second left on the clock to the palindrome score.
		assertEquals(expected + Main.timeRemaining * 10, prefs().getInt("BestScore-L1", 0));
		assertEquals(2, prefs().getInt("Achieved", 0));
		assertEquals(2, prefs().getInt("Level", 0));

		// Continue: the level list, which goes on to the next level's objectives by itself.
		status.findViewById(R.id.btnContinue).performClick();
		Level level = (Level) Screens.next(status);
		Screens.run(2000);
		Status next = (Status) Screens.next(level);
		assertEquals("Level 2 Objectives", ((TextView) next.findViewById(R.id.txtStatus)).getText());
	}

	@Test
	public void theClockRunningOutIsGameOverAndRetryPlaysTheSameLevel() throws Exception {
		Main main = play(2);
		// A full minute runs out level 2's 60-second clock; state 2 is game over.
		Screens.run(60000);
		assertEquals(2, Status.currentState);
		assertEquals(0, Main.timeRemaining);

		Status status = (Status) Screens.next(main);
		assertEquals("Game Over!", ((TextView) status.findViewById(R.id.txtStatus)).getText());
		assertEquals("Total Score Needed: 2500",
				((TextView) status.findViewById(R.id.txtAdditional)).getText());

		status.findViewById(R.id.btnRetry).performClick();
		// Retry goes straight to the countdown, state 9, not back to the objectives.
		assertEquals(9, Status.currentState);
		Screens.run(5000);
		Main again = (Main) Screens.next(status);
		assertEquals(2, Main.currentLevel);
		assertEquals("Clock Time: 60", ((TextView) again.findViewById(R.id.txtClock)).getText());

		Screens.run(60000);
		Status over = (Status) Screens.next(again);
		over.findViewById(R.id.btnContinue).performClick();
		assertTrue(Screens.next(over) instanceof Dash);
	}

	@Test
	public void palindromesScoreValueAndComplexityAndOtherSequencesNothing() throws Exception {
		Main main = play(5);
		Main.palindrome = "12321";
		main.judgePalindrome();
		// 1+2+3+2+1 = 9 scores 90, plus a complexity of 300.
		assertEquals(390, Main.totalScore);
		assertEquals(300, Main.totalComplexity);
		Main.palindrome = "33333";
		main.judgePalindrome();
		// "33333" adds only its digit sum, 15 times 10 = 150, and no complexity.
		assertEquals(540, Main.totalScore);
		assertEquals(300, Main.totalComplexity);

		Main.palindrome = "1234";
		// The tap completes a sequence that is no palindrome; it scores nothing and the entry is
		// cleared.
		tile(main, 0).performClick();
		assertEquals(540, Main.totalScore);
		assertEquals("", Main.palindrome);

		TextView shown = (TextView) main.findViewById(R.id.txtPalindrome);
		String digit = tile(main, 0).getText().toString();
		tile(main, 0).performClick();
		assertEquals(digit, shown.getText().toString());
		// With levelPlay at 2 the entered digits show as one asterisk each.
		Main.levelPlay = 2;
		tile(main, 0).performClick();
		assertEquals("**", shown.getText().toString());
	}

	@Test
	public void backMidLevelThenResumeGameCarriesOn() throws Exception {
		Main main = play(1);
		int score = tapPalindrome(main);
		tile(main, 0).performClick();
		String inProgress = Main.palindrome;
		// Three seconds come off the clock, so it is expected back at 87 after resuming.
		Screens.run(3000);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		Dash dash = (Dash) Screens.next(main);

		// As after a restart of the app: only what was stored is left.
		Main.levelTime = 0;
		Main.totalScore = 0;
		Main.palindrome = "";
		Main.currentLevel = 5;
		dash.findViewById(R.id.btnResumeGame).performClick();
		Main resumed = (Main) Screens.next(dash);

		assertEquals(1, Main.currentLevel);
		assertEquals(87, Main.levelTime);
		assertEquals(score, Main.totalScore);
		assertEquals(inProgress, Main.palindrome);
		assertEquals("Level 1", ((TextView) resumed.findViewById(R.id.txtLevel)).getText());
		// The default of 1 makes a missing key fail, so resuming must have written Paused as 0.
		assertEquals(0, prefs().getInt("Paused", 1));
	}

	@Test
	public void aLevelTakenUpFromTheListAfterAPauseStartsAfresh() throws Exception {
		prefs().edit().putInt("TutorialViewed", 1).commit();
		Main main = play(1);
		tapPalindrome(main);
		tile(main, 0).performClick();
		main.onBackPressed();
		Dash dash = (Dash) Screens.next(main);
		dash.findViewById(R.id.btnNewGame).performClick();
		Level level = (Level) Screens.next(dash);
		((android.widget.ListView) level.findViewById(R.id.lstHallOfFame)).performItemClick(null, 0, 0);
		Status status = (Status) Screens.next(level);
		status.findViewById(R.id.btnContinue).performClick();
		Screens.run(5000);
		Screens.next(status);

		// Starting from the list drops the paused level's score and entry, unlike Resume Game.
		assertEquals(0, Main.totalScore);
		assertEquals("", Main.palindrome);
	}
}
