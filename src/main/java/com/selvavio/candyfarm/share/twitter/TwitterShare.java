/*
 * Hands a level's share text to whatever app accepts a plain-text send intent, then reports the
 * outcome to a TwitterDialogListener. share() builds the text, starts the activity, and then calls
 * exactly one of onTwitterError or onComplete.
 */
package com.selvavio.candyfarm.share.twitter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.selvavio.candyfarm.activity.GameActivity;
import com.selvavio.candyfarm.share.facebook.FacebookShare;

/**
 * Shares a solved level on Twitter: the share text and the level's link are handed to the app
 * that takes a sent text.
 */
public class TwitterShare {
	private GameActivity mActivity;
	private int mLevel;
	private TwitterDialogListener mListener;

	public TwitterShare(GameActivity activity, int level, TwitterDialogListener listener) {
		mActivity = activity;
		mLevel = level;
		mListener = listener;
	}

	public void share() {
		String link = FacebookShare.getLevelPic(mLevel);
		// With no link for the level, the text is the default message alone; otherwise a single
		// space joins the message and the link.
		String text = link == null ? FacebookShare.DEFAULT_FACEBOOK_SHARING
				: FacebookShare.DEFAULT_FACEBOOK_SHARING + " " + link;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		try {
			mActivity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			mListener.onTwitterError(new TwitterError(e.getMessage()));
			// Returning here keeps onComplete from firing after an error has already been
			// reported.
			return;
		}
		Bundle values = new Bundle();
		values.putString(Intent.EXTRA_TEXT, text);
		// onComplete only means the send activity was started, not that anything was posted; the
		// bundle carries the sent text under EXTRA_TEXT.
		mListener.onComplete(values);
	}
}
