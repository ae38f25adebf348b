package com.google.ads;

/** Stand-in for the ads SDK's error codes. */
public enum e_2 {
	INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
}
