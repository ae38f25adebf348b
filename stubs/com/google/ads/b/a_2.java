package com.google.ads.b;

/** Stand-in for the ads SDK's ad state, as com.google.ads.e.y reads it. */
public interface a_2 {

	boolean b();
}
