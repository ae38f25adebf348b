package com.c.a;

import java.io.IOException;

/** Stand-in for the Facebook SDK's request listener. */
public abstract class d {

	/** The request completed with this response. */
	public abstract void a(String response);

	/** The request failed; ignored unless overridden. */
	public void a(IOException e) {
	}
}
