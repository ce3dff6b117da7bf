package com.selvavio.candyfarm.share.twitter;

import android.os.Bundle;

/**
 * Told how a Twitter share ended
 */
public interface TwitterDialogListener {
	public void onComplete(Bundle values);

	public void onCancel();

	public void onTwitterError(TwitterError e);
}
