package com.altara.palindrome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	private Status status;

	/** The store's billing service, as the host binds it, and Status at "Unlock More Levels!". */
	@Before
	public void setUp() {
		Screens.reset();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.android.vending.billing.InAppBillingService.BIND")
						.setPackage("com.android.vending"),
				new ComponentName("com.android.vending", "InAppBillingService"),
				new com.a.a.a.b(app));
		// Level 10 is past the 0 + 9 free levels, so Status opens at state 5, the purchase offer.
		Main.currentLevel = 10;
		Status.currentState = 5;
		status = Screens.open(Status.class);
		Screens.run(50);
	}

	/** Taps "Unlock Level 10" and hands the store's answer back. */
	private void buy(int resultCode, Intent answer) {
		status.findViewById(R.id.btnPurchase).performClick();
		ShadowActivity.IntentSenderRequest request = shadowOf(status).getLastIntentSenderRequest();
		// The request code 1001 is how Status will know the result that comes back; the product id
		// is built from Main.currentLevel, here 10.
		assertEquals(1001, request.requestCode);
		Intent purchase = shadowOf(((RoboIntentSender) request.intentSender).getPendingIntent()).getSavedIntent();
		assertEquals("unlock_level_10", purchase.getStringExtra("productId"));
		assertEquals("StudioPurchase", purchase.getStringExtra("developerPayload"));
		// Delivers the store's result to Status as an activity result for the same request.
		shadowOf(status).receiveResult(purchase, resultCode, answer);
	}

	private String title() {
		return ((TextView) status.findViewById(R.id.txtStatus)).getText().toString();
	}

	/**
	 * The JSON carries the developerPayload that the request sent, so only the productId differs
	 * between the tests.
	 */
	private static Intent paid(String productId) {
		return new Intent().putExtra("INAPP_PURCHASE_DATA",
				"{\"productId\":\"" + productId + "\",\"developerPayload\":\"StudioPurchase\"}");
	}

	@Test
	public void theStoresUnpaidAnswerFailsAndBackReturnsToTheOffer() {
		// RESULT_CANCELED with a RESPONSE_CODE of 1 must fail without unlocking anything.
		buy(Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
		assertEquals("Purchase Failed!", title());
		assertEquals(0, Main.unlockedLevel);

		// Back from the failure page returns to the offer at state 5.
		status.onBackPressed();
		assertEquals(5, Status.currentState);
		assertEquals("Unlock More Levels!", title());
	}

	@Test
	public void aPaidAnswerUnlocksTheLevel() {
		buy(Activity.RESULT_OK, paid("unlock_level_10"));
		// State 12 shows "Level Unlocked!", and unlockedLevel becomes 10, which opens levels up to
		// 10 + 9 = 19.
		assertEquals(12, Status.currentState);
		assertEquals("Level Unlocked!", title());
		assertEquals(10, Main.unlockedLevel);
	}

	@Test
	public void aPaidAnswerForAnotherProductFails() {
		// A paid answer whose productId is not the one requested ends at state 13, and nothing is
		// unlocked.
		buy(Activity.RESULT_OK, paid("unlock_level_11"));
		assertEquals(13, Status.currentState);
		assertEquals(0, Main.unlockedLevel);
	}
}
