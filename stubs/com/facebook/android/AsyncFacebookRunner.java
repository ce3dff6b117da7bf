// Stand-in for the Facebook Android SDK (com.facebook.android), a sign-in service not available here.
package com.facebook.android;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Sends requests of a session. A post goes to the stand-in's feed and is answered with the post.
 */
public class AsyncFacebookRunner {
	private final Facebook facebook;

	public interface RequestListener {
		void onComplete(String response);

		void onIOException(IOException e);

		void onFileNotFoundException(FileNotFoundException e);

		void onMalformedURLException(MalformedURLException e);

		void onFacebookError(FacebookError e);
	}

	public AsyncFacebookRunner(Facebook facebook) {
		this.facebook = facebook;
	}

	public void request(String graphPath, Bundle parameters, String httpMethod,
			RequestListener listener) {
		if (!facebook.isSessionValid()) {
			listener.onFacebookError(new FacebookError("No valid session"));
			return;
		}
		JSONObject response = new JSONObject();
		try {
			synchronized (Facebook.getFeed()) {
				Facebook.getFeed().add(parameters);
				response.put("id", String.valueOf(Facebook.getFeed().size()));
			}
			for (String key : parameters.keySet()) {
				response.put(key, String.valueOf(parameters.get(key)));
			}
		} catch (JSONException e) {
			listener.onFacebookError(new FacebookError(e.getMessage()));
			return;
		}
		listener.onComplete(response.toString());
	}
}
