package com.google.ads;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the ads SDK's ad request. */
public class d_2 {

	private final Set<String> keywords = new HashSet<String>();

	/** Adds a keyword to the request. */
	public void a(String keyword) {
		keywords.add(keyword);
	}
}
