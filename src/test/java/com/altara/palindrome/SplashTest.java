package com.altara.palindrome;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Before
	public void setUp() {
		Screens.reset();
	}

	@Test
	public void startOpensTheMenuAfterTheDelay() throws Exception {
		Splash splash = Screens.open(Splash.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		Dash dash = (Dash) Screens.next(splash);

		assertTrue(splash.isFinishing());
		assertTrue(dash.findViewById(R.id.btnNewGame).isShown());
	}

	@Test
	public void backDuringTheSplashOpensNoMenu() {
		Splash splash = Screens.open(Splash.class);
		splash.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		assertNull(shadowOf(splash).getNextStartedActivity());
		assertTrue(splash.isFinishing());
	}
}
