package com.google.ads;

/** Stand-in for the ads SDK: the ad that a listener is handed. */
public interface a_2 {
}
