// Stand-in for the Facebook Android SDK (com.facebook.android), a sign-in service not available here.
package com.facebook.android;

/**
 * An error answered by the service.
 */
public class FacebookError extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public FacebookError(String message) {
		super(message);
	}
}
