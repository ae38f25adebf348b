/*
 * On connect, stores the result of com.a.a.a.b.a applied to the binder in status.billingService;
 * onServiceDisconnected leaves that field as it is.
 */
package com.altara.palindrome;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class StatusServiceConnection implements ServiceConnection {

	final Status status;

	StatusServiceConnection(Status status) {
		this.status = status;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		status.billingService = com.a.a.a.b.a(service);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {

	}

}
