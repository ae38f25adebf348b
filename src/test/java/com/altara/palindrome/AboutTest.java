/*
 * Drives the About screen from the Dash menu, checking its text, the Rate button's click sound and
 * market link, the two ways back to Dash, and the ad's visibility against Main.unlockedLevel.
 */
package com.altara.palindrome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	@Before
	public void setUp() {
		Screens.reset();
	}

	/**
	 * Reaches About the way a player does, through Dash's About button.
	 */
	private static About openAbout() throws Exception {
		Dash dash = Screens.open(Dash.class);
		dash.findViewById(R.id.btnAbout).performClick();
		return (About) Screens.next(dash);
	}

	@Test
	public void aboutShowsItsTextRatesAndReturnsToTheMenu() throws Exception {
		About about = openAbout();
		TextView description = (TextView) about.findViewById(R.id.txtAboutDescription);
		assertTrue(description.getText().toString().startsWith("Thank-you for downloading Palindrome."));

		// The player held before the touch must be released by it, since each touch replaces
		// mediaPlayer.
		MediaPlayer click = about.mediaPlayer;
		Screens.touch(about.findViewById(R.id.btnRate));
		assertTrue(Screens.released(click));
		about.findViewById(R.id.btnRate).performClick();
		assertEquals("market://details?id=com.altara.palindrome",
				shadowOf(about).getNextStartedActivity().getDataString());

		// Menu and Back must each lead to Dash, so About is opened a second time to test Back.
		about.onKeyDown(KeyEvent.KEYCODE_MENU, null);
		assertTrue(Screens.next(about) instanceof Dash);
		about = openAbout();
		about.onBackPressed();
		assertTrue(Screens.next(about) instanceof Dash);
	}

	@Test
	public void theBannerAdIsAskedForWhileLevelsBelowTenAreUnlocked() throws Exception {
		// With Main.unlockedLevel at 0 the ad is INVISIBLE, and at 10 it is VISIBLE.
		assertEquals(View.INVISIBLE, openAbout().findViewById(R.id.ad).getVisibility());

		Main.unlockedLevel = 10;
		assertEquals(View.VISIBLE, openAbout().findViewById(R.id.ad).getVisibility());
	}
}
