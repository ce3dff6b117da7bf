// Stand-in for the Facebook Android SDK (com.facebook.android), a sign-in service not available here.
package com.facebook.android;

/**
 * An error of the sign-in dialog.
 */
public class DialogError extends Throwable {
	private static final long serialVersionUID = 1L;

	public DialogError(String message) {
		super(message);
	}
}
