package com.google.ads;

/** Stand-in for the ads SDK's ad listener. */
public interface c_2 {

	/** An ad was received. */
	void a(a_2 ad);

	/** The ad failed to load, with its error code. */
	void a(a_2 ad, e_2 errorCode);

	void b(a_2 ad);

	void c(a_2 ad);

	void d(a_2 ad);
}
