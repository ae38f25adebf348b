package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's session and Graph client: a sign-in service that is not rebuilt
 * here and makes no network call. authorize opens a session at once. Graph reads are answered from
 * the local JSON file that the system property facebook.graph names (one object keyed by Graph
 * path, such as "me" and "me/friends"); with no file, or a path not in it, a read fails as an
 * offline Graph would, with an IOException.
 */
public class Facebook {

	public static final String GRAPH_PROPERTY = "facebook.graph";

	private final String appId;
	private String accessToken;
	private int posts = 0;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	/** Opens a session at once and hands its access token to the listener. */
	public void authorize(Activity activity, String[] permissions, int activityCode,
			com.c.a.h listener) {
		accessToken = appId + "-" + UUID.randomUUID();
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		listener.a(values);
	}

	/** Whether the session is valid. */
	public boolean a() {
		return accessToken != null;
	}

	/** Logs out: the session ends. */
	public void a(Context context) {
		accessToken = null;
	}

	/** A Graph read of the path; returns the response text. */
	public String a(String graphPath) throws IOException {
		return a(graphPath, new Bundle());
	}

	public String a(String graphPath, Bundle params) throws IOException {
		return request(graphPath, params, "GET");
	}

	/** A Graph request: a POST to "me/feed" answers with the new post's id, GETs read the file. */
	String request(String graphPath, Bundle params, String method) throws IOException {
		if ("POST".equals(method) && "me/feed".equals(graphPath)) {
			posts++;
			return "{\"id\":\"" + accessToken + "_" + posts + "\"}";
		}
		String file = System.getProperty(GRAPH_PROPERTY);
		if (file == null) throw new IOException("Graph unreachable: " + graphPath);
		try {
			JSONObject graph = new JSONObject(
					new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
			if (!graph.has(graphPath)) throw new IOException("Graph unreachable: " + graphPath);
			return graph.get(graphPath).toString();
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	/**
	 * Opens a dialog. It completes as if the user sent the request to every id in the params'
	 * "suggestions": a Bundle with "request" and one "to[i]" entry per id.
	 */
	public void a(Context context, String action, Bundle params, com.c.a.h listener) {
		Bundle values = new Bundle();
		values.putString("request", UUID.randomUUID().toString());
		String suggestions = params.getString("suggestions");
		if (suggestions != null && suggestions.length() > 0) {
			String[] ids = suggestions.split(",");
			for (int i = 0; i < ids.length; i++) values.putString("to[" + i + "]", ids[i]);
		}
		listener.a(values);
	}
}
