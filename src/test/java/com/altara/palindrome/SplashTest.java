/*
 * Checks the launch screen Splash: after two seconds of looper time it starts the menu Dash and
 * finishes, while Back during the wait finishes it and starts no menu.
 */
package com.altara.palindrome;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Before
	public void setUp() {
		Screens.reset();
	}

	@Test
	public void startOpensTheMenuAfterTheDelay() throws Exception {
		// Opening it from the package's launch intent also checks that Splash is the launcher
		// screen.
		Splash splash = (Splash) Screens.start(RuntimeEnvironment.getApplication()
				.getPackageManager().getLaunchIntentForPackage("com.altara.palindrome"));
		Screens.run(2000);

		Dash dash = (Dash) Screens.next(splash);

		assertTrue(splash.isFinishing());
		assertTrue(dash.findViewById(R.id.btnNewGame).isShown());
	}

	@Test
	public void backDuringTheSplashOpensNoMenu() {
		Splash splash = Screens.open(Splash.class);
		splash.onBackPressed();
		Screens.run(2000);

		assertNull(shadowOf(splash).getNextStartedActivity());
		assertTrue(splash.isFinishing());
	}
}
