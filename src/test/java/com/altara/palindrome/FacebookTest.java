/*
 * Exercises the Status screen's Facebook button and checks the toasts, session and clock it
 * leaves. Each test points the client at a temporary JSON file of Graph answers through a system
 * property. It opens Status in a chosen state and taps the button, then polls for the toast,
 * because Graph requests finish on a background thread.
 */
package com.altara.palindrome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import com.facebook.android.Facebook;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

	/**
	 * The "me" entry of a graph file; a read of "me" returns this object's text, so a connect is
	 * expected to report the name Ada Lovelace.
	 */
	private static final String ME = "\"me\": {\"id\": \"7\", \"name\": \"Ada Lovelace\"}";

	@Before
	public void setUp() {
		Screens.reset();
	}

	@After
	public void tearDown() {
		// Without this, a later test would still read the previous test's graph file.
		System.clearProperty(Facebook.GRAPH_PROPERTY);
	}

	private static void graph(String json) throws Exception {
		File file = File.createTempFile("graph", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
		System.setProperty(Facebook.GRAPH_PROPERTY, file.getPath());
	}

	/** Status in the state, its Facebook button tapped. */
	private static Status tapFacebook(int state) {
		Main.currentLevel = 1;
		Status.currentState = state;
		Status status = Screens.open(Status.class);
		status.findViewById(R.id.btnPurchase).performClick();
		return status;
	}

	/** Lets the SDK's background work and the screen's handlers run until the toast shows. */
	private static void awaitToast(String text) throws Exception {
		// Each round sleeps 10 ms of real time so the request thread can finish, then runs 10 ms
		// of main-looper tasks so the posted toast can show; 500 rounds allow about five seconds.
		for (int wait = 0; wait < 500 && !ShadowToast.showedToast(text); wait++) {
			Thread.sleep(10);
			Screens.run(10);
		}
		assertTrue("no toast: " + text, ShadowToast.showedToast(text));
	}

	@Test
	public void connectingShowsTheUsersName() throws Exception {
		graph("{" + ME + "}");
		Status status = tapFacebook(1);
		awaitToast("Connected To Facebook as Ada Lovelace");
		assertEquals("Ada Lovelace", com.c.a.l.a(status));
	}

	@Test
	public void withNoGraphConnectingStillConnects() throws Exception {
		// No file is set, so every Graph read throws IOException; connecting must still succeed,
		// only without a name.
		tapFacebook(1);
		awaitToast("Connected To Facebook");
	}

	@Test
	public void invitingAndroidFriendsExtendsTheClock() throws Exception {
		// Two of the three friends list an Android device, matching the two seconds in the toast.
		graph("{" + ME + ", \"me/friends\": {\"data\": ["
				+ "{\"id\": \"11\", \"devices\": [{\"os\": \"Android\"}]},"
				+ "{\"id\": \"22\", \"devices\": [{\"os\": \"Android\"}]},"
				+ "{\"id\": \"33\", \"devices\": [{\"os\": \"iOS\", \"hardware\": \"iPhone\"}]}]}}");
		Status status = tapFacebook(1);
		awaitToast("Time Extended 2 Seconds!");
		assertEquals(92, Main.levelTime);
		String description = ((TextView) status.findViewById(R.id.txtDescription)).getText().toString();
		assertTrue(description.contains("Clock Time: 92 Seconds"));
	}

	@Test
	public void sharingPostsTheProgress() throws Exception {
		graph("{" + ME + "}");
		tapFacebook(3);
		awaitToast("Shared to Facebook!");
	}

	@Test
	public void disconnectingClearsTheSession() throws Exception {
		graph("{" + ME + "}");
		Status status = tapFacebook(1);
		awaitToast("Connected To Facebook as Ada Lovelace");

		status.toggleFacebookConnection();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		awaitToast("Disconnected From Facebook");
		assertFalse(status.facebookConnected);
		// A new client restored from the session store reports valid only if a token is stored
		// there, so false shows the store was cleared.
		assertFalse(com.c.a.l.b(new Facebook("YOUR_FACEBOOK_APP_ID"), status));
	}
}
