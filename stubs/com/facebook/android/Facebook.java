// Stand-in for the Facebook Android SDK (com.facebook.android), a sign-in service not available here.
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * A session with the service. Signing in always succeeds here; what is posted goes to the
 * stand-in's own feed.
 */
public class Facebook {
	private static final List<Bundle> feed = new ArrayList<Bundle>();

	private final String appId;
	private boolean sessionValid;

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public Facebook(String appId) {
		this.appId = appId;
	}

	public boolean isSessionValid() {
		return sessionValid;
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		sessionValid = true;
		Bundle values = new Bundle();
		values.putString("app_id", appId);
		listener.onComplete(values);
	}

	/** The posts made through any session, oldest first. */
	public static List<Bundle> getFeed() {
		return feed;
	}
}
