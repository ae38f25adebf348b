package com.altara.palindrome;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Collects the user's Facebook friends on a background thread. It then opens the app request
 * dialog on the UI thread, with up to 50 of them as suggestions.
 */
class InviteFriendsTask extends AsyncTask {

	final com.altara.palindrome.Status status;
	private WeakReference<Activity> activityRef;
	private final Activity activity;

	InviteFriendsTask(com.altara.palindrome.Status status, Activity activity) {
		this.status = status;
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... arg0) {

		try {

			// Stays null when no session is active. The dialog still opens, but without
			// suggestions.
			ArrayList inviteList = null;
			activityRef = new WeakReference<Activity>(activity);

			// Check user is connected to Facebook API
			if (status.facebook.a()) {

				// ...so proceed with app requests
				Bundle params = new Bundle();

				params.putString("fields", "id,name,devices");

				String responseStr = status.facebook.a("me/friends", params);

				// ...but any problem generating list exits gracefully
				if (responseStr == null) return null;

				JSONArray responseArray = new JSONObject(responseStr).getJSONArray("data");

				inviteList = new ArrayList(); // prepare list for friend suggesions

				for (int i=0; i<responseArray.length(); i++) {

					JSONObject currentObject = (JSONObject) responseArray.get(i); // retrieve the current friend

					// getString yields the field as text, so contains matches "Android" anywhere
					// in it, even inside an array.
					if (currentObject.has("devices")) // only friends with registered devices are allowed

						if (currentObject.getString("devices").contains("Android")) // only Android enabled friends are allowed
							inviteList.add(currentObject.getString("id")); // add the friend to the list

				}

			}

			return inviteList;

		} catch (Exception e) {

			// Any network or JSON failure returns null, the same as having no session.
			return null;

		}

	}

	// Display Facebook App Request Dialog
    protected void onPostExecute(Object result) {

    	// Get stored user name
    	String appName = com.c.a.l.a(activityRef.get());
        
        // Assemble the message body
        Bundle params = new Bundle();
        params.putString("message", appName + " would like to invite you to play Palindrome on your Android Device!");

        ArrayList<String> inviteList = (ArrayList<String>) result;
        
        // If there's no problem generating a suggestions list
        if (inviteList != null) {

            StringBuilder sb = new StringBuilder();
            // Only the first 50 ids are appended. The loop skips the rest.
            int iCount = 50; // maximum number of suggestions
            
            // Form the comma delimited string
            for (String s : inviteList) if (iCount-- > 0) sb.append(s).append(",");
            int lastComma = sb.lastIndexOf(",");
            // Drops the trailing comma, so ids 11 and 22 give "11,22". An empty list gives "",
            // because lastIndexOf returns -1.
            if (lastComma >= 0) sb.replace(lastComma, lastComma + 1, "");
            params.putString("suggestions", sb.toString()); // Add friend suggestions recipients to params bundle

        }
        
        // Generate the App Request dialog
		status.facebook.a(activityRef.get(), "apprequests", params, new InviteRequestListener(this, activity));
		
        super.onPostExecute(result);
        
    }

}
