/*
 * Stand-in for the Facebook SDK's Facebook class (sign-in and posting service, not rebuilt
 * here). No network: authorize signs in at once with a new token, and "me/feed" posts go to a
 * feed kept in memory, answered in the Graph API's JSON shape.
 */
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class Facebook {

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private static final long TOKEN_LIFETIME = 60L * 24 * 60 * 60 * 1000;

	private final String appId;
	private final Set<String> issuedTokens = new HashSet<String>();
	private final List<String> feed = new ArrayList<String>();
	private String accessToken;
	private long accessExpires;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public void authorize(Activity activity, String[] permissions, int activityCode,
			DialogListener listener) {
		accessToken = appId + "|" + UUID.randomUUID();
		accessExpires = System.currentTimeMillis() + TOKEN_LIFETIME;
		issuedTokens.add(accessToken);
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		listener.onComplete(values);
	}

	public String getAccessToken() {
		return accessToken;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	/**
	 * Like the library, a signed-in session's own token is used, not params' "access_token".
	 */
	public String request(String graphPath, Bundle params, String httpMethod) throws IOException {
		String token = accessToken != null ? accessToken : params.getString("access_token");
		if (token == null || !issuedTokens.contains(token)) {
			return error("Error validating access token: the session is invalid.");
		}
		String message = params.getString("message");
		if (feed.contains(message)) {
			return error("(#506) Duplicate status message");
		}
		feed.add(message);
		return "{\"id\": \"" + feed.size() + "\"}";
	}

	private static String error(String message) {
		return "{\"error\": {\"message\": \"" + message + "\", \"type\": \"OAuthException\"}}";
	}
}
