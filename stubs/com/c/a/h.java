package com.c.a;

import android.os.Bundle;

/** Stand-in for the Facebook SDK's dialog listener. */
public interface h {

	/** Completed, with the dialog's values. */
	void a(Bundle values);

	void a(e error);

	void a(i error);

	/** Cancelled. */
	void a();
}
