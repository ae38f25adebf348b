/*
 * Applies the bundle returned from the apprequests dialog. If it holds a request value, each other
 * key adds one second to Main.levelTime. When at least one key is added, the level description is
 * rebuilt and a toast reports the extension. The other three callbacks do nothing.
 */
package com.altara.palindrome;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

class InviteRequestListener implements com.c.a.h {

	final InviteFriendsTask inviteTask;
	private final Activity activity;

	InviteRequestListener(InviteFriendsTask inviteTask, Activity activity) {
		this.inviteTask = inviteTask;
		this.activity = activity;
	}

	@Override
	public void a(Bundle values) {

		String request = values.getString("request");

		if (request != null) {

			// Counts the keys besides request, which must be present here; for example, request
			// plus two other keys gives 2.
			int requestEntries = values.keySet().size() - 1;

			Main.levelTime += requestEntries;

			if (requestEntries > 0) {

				TextView txtDescription = (TextView) inviteTask.status.findViewById(R.id.txtDescription);

				txtDescription.setText("\n\n" +
						"Clock Time: " + Main.levelTime + " Seconds\n" +
						"Palindrome: " + Main.levelChar + " Characters\n" +
						"Grid Setup: " + Main.gridSize + " Tiles\n" +
						"Passing Score: " + Main.levelScore + "\n");

				String seconds = "Seconds";
				if (requestEntries == 1) seconds = "Second";

				Toast.makeText(activity, "Time Extended " + requestEntries + " " + seconds + "!", Toast.LENGTH_SHORT).show();

			}

		}

	}

	@Override
	public void a() {}

	@Override
	public void a(com.c.a.e e) {}

	@Override
	public void a(com.c.a.i e) {}

}
