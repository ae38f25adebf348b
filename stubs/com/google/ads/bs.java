package com.google.ads;

/** Stand-in for the ads SDK's ad instance, as com.google.ads.e.y reads it. */
public class bs {

	public final State e = new State();

	/** Holds the current state object; null while there is none. */
	public static class State {

		private Object current;

		public Object a() {
			return current;
		}
	}
}
