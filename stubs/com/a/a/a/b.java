package com.a.a.a;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.android.vending.billing.IInAppBillingService;

/**
 * Stand-in for the store's in-app billing service: the service side only, since there is no store
 * here. A buy intent opens the store's purchase screen, which belongs to the host; nothing in this
 * class, in a setting or in a start makes a purchase succeed. Only a test's own call may hand a
 * paid answer back to the activity.
 */
public class b extends Binder implements IInAppBillingService {

	static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

	private final Context context;

	public b(Context context) {
		this.context = context;
		attachInterface(this, DESCRIPTOR);
	}

	/** Turns the bound binder into the service; null when there is none. */
	public static IInAppBillingService a(IBinder binder) {
		if (binder == null) return null;
		IInterface local = binder.queryLocalInterface(DESCRIPTOR);
		return local instanceof IInAppBillingService ? (IInAppBillingService) local : null;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
			String developerPayload) {
		Intent purchase = new Intent("com.android.vending.billing.PURCHASE")
				.setPackage("com.android.vending")
				.putExtra("packageName", packageName)
				.putExtra("productId", sku)
				.putExtra("type", type)
				.putExtra("developerPayload", developerPayload);
		Bundle answer = new Bundle();
		answer.putInt("RESPONSE_CODE", 0);
		answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, purchase,
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
		return answer;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}
