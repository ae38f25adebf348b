/*
 * Checks the level list that New Game opens from the menu Dash. openList first writes the reached
 * level and per-level best scores into the "Palindrome" preferences that the list reads. The tests
 * then check the row order and contents, where a tapped row leads, and when the banner ad view is
 * shown.
 */
package com.altara.palindrome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {

	@Before
	public void setUp() {
		Screens.reset();
	}

	/** Opens the level list from the menu, with these best scores stored. */
	private static Level openList(int achieved, int... bestScores) throws Exception {
		android.content.SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
				.getSharedPreferences("Palindrome", Context.MODE_PRIVATE).edit();
		// TutorialViewed is set so that New Game leads to the level list, as the cast in the
		// return expects.
		editor.putInt("Achieved", achieved).putInt("TutorialViewed", 1);
		// Scores map to levels from one: openList(3, 2700, 3150, 0) stores BestScore-L1 = 2700, L2
		// = 3150 and L3 = 0.
		for (int level = 1; level <= bestScores.length; level++) {
			editor.putInt("BestScore-L" + level, bestScores[level - 1]);
		}
		editor.commit();
		Dash dash = Screens.open(Dash.class);
		dash.findViewById(R.id.btnNewGame).performClick();
		return (Level) Screens.next(dash);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, String> row(ListView list, int position) {
		return (Map<String, String>) list.getItemAtPosition(position);
	}

	private static void tap(ListView list, int position) {
		list.performItemClick(list, position, position);
	}

	@Test
	public void listsReachedLevelsByScoreWithStars() throws Exception {
		ListView list = (ListView) openList(3, 2700, 3150, 0).findViewById(R.id.lstHallOfFame);

		assertEquals(3, list.getCount());
		// Rows are expected in descending score order, with level numbers padded to three digits
		// and scores to nine, so level 2 with 3150 comes first and level 3 with 0 last.
		String[][] expected = {{"Level 002", "000003150", String.valueOf(R.raw.stars2)},
				{"Level 001", "000002700", String.valueOf(R.raw.stars1)},
				{"Level 003", "000000000", String.valueOf(R.raw.stars0)}};
		for (int position = 0; position < 3; position++) {
			assertEquals(expected[position][0], row(list, position).get("level"));
			assertEquals(expected[position][1], row(list, position).get("score"));
			assertEquals(expected[position][2], row(list, position).get("stars"));
		}
		// The first rendered child must show the same row the adapter gives at position 0.
		TextView shown = (TextView) list.getChildAt(0).findViewById(R.id.txtListLevel);
		assertEquals("Level 002", shown.getText().toString());
	}

	@Test
	public void tappingARowOpensItsObjectivesOrItsUnlockScreen() throws Exception {
		Level level = openList(12, 0, 100);
		ListView list = (ListView) level.findViewById(R.id.lstHallOfFame);
		Screens.touch(list);
		// Each touch on the list is expected to release the previous click player, so the one
		// captured after the first touch must have ended after the second.
		MediaPlayer click = level.clickPlayer;
		Screens.touch(list);
		assertTrue(Screens.released(click));
		// Level 2 holds the only nonzero score, 100, so it is row 0 and opens its objectives in
		// state 1.
		tap(list, 0);
		Status status = (Status) Screens.next(level);
		assertEquals(1, Status.currentState);
		assertEquals("Level 2 Objectives", ((TextView) status.findViewById(R.id.txtStatus)).getText());

		level = openList(12, 0, 100);
		list = (ListView) level.findViewById(R.id.lstHallOfFame);
		// Every other level scores 0, so level 10's position is found by its label rather than
		// assumed.
		for (int position = 0; position < list.getCount(); position++) {
			if (row(list, position).get("level").equals("Level 010")) tap(list, position);
		}
		status = (Status) Screens.next(level);
		assertEquals(5, Status.currentState);
		assertEquals("Unlock Level 10", ((TextView) status.findViewById(R.id.btnPurchase)).getText());
	}

	@Test
	public void theBannerAdIsAskedForWhileLevelsBelowTenAreUnlocked() throws Exception {
		View ad = openList(1).findViewById(R.id.ad);
		assertEquals(View.INVISIBLE, ad.getVisibility());

		// reset() does not run again before the second openList, so this value is still in effect
		// for it.
		Main.unlockedLevel = 10;
		ad = openList(1).findViewById(R.id.ad);
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertFalse(((Level) ad.getContext()).bannerShown);
	}
}
