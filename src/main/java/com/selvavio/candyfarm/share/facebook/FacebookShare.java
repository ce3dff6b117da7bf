/*
 * Posts a promotional message with a per-level picture link to Facebook, using the old Facebook
 * Android SDK. The level-based share looks up a photo link and passes it, with the fixed promo
 * text, to the general share. The general share either authorizes first and posts from the login
 * callback, or posts at once when the session is already valid. _share builds a "links.post"
 * parameter bundle and sends it through AsyncFacebookRunner, whose listener receives the outcome.
 * Session state lives in the one Facebook object each instance owns, so callers that go through
 * getInstance share a single login.
 */
package com.selvavio.candyfarm.share.facebook;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;

import com.selvavio.candyfarm.activity.GameActivity;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

public class FacebookShare {

	/**
	 * Application id handed to the Facebook constructor, so every instance built here talks to
	 * Facebook as the same app.
	 */
	private static final String MOBILE_APP_ID = "YOUR_FACEBOOK_APP_ID";
	
	/**
	 * Returns the instance created when the class loads. The constructor is public, so any other
	 * instance gets its own Facebook object and therefore its own separate session.
	 */
	public static final FacebookShare getInstance(){
		return _instance;
	}

	private static final FacebookShare _instance = new FacebookShare();

	/**
	 * Requested only when share finds no valid session and opens the authorization dialog.
	 */
	private static String[] PERMISSIONS =
		new String[] {"offline_access", "read_stream", "publish_stream"};
	
	/**
	 * Set once in the constructor and never reassigned here. Every request and validity check goes
	 * through this object, so it carries the login across calls.
	 */
	private Facebook mFb;

	public FacebookShare(){
		mFb =  new Facebook(MOBILE_APP_ID);
	}
	
	public static final String CANDYFARM_ADDRESS = "http://www.social.example/pages/game-page";
	/**
	 * Sent as the post's comment on every level share; the \n sequences split it into separate
	 * lines.
	 */
	public static final String DEFAULT_FACEBOOK_SHARING = 
			"For the first time in a century, the gates of the most incredible candy farm in the world are opening... \n"+
			"Just conquered one more stage of the puzzle game 'Candy Farm'. \n"+
			"For more information, go to the homepage of Candy Farm on Facebook: www.social.example/pages/game-page. \n"+
			"You can also download the app by searching 'Candy Farm' on Android Market.";
	
	/**
	 * Maps the level to its photo link and shares that link with the default text. For level 5 it
	 * posts ".../photos/level-5". For level 0 or 92, getLevelPic gives null, so nothing is posted,
	 * the listener is never called, and null is returned. Every path returns null, so callers
	 * learn the result only through the listener.
	 */
	public String share(final GameActivity activity, final int level, final AsyncFacebookRunner.RequestListener listener){
		// level picture
		String url = getLevelPic(level);
		if(url!=null)
			return share(activity, DEFAULT_FACEBOOK_SHARING, url, listener);
		else return null;
	}
 
	/**
	 * Posting is asynchronous on both paths. Without a valid session, the request is sent only
	 * after the authorization dialog completes, and this method has already returned by then.
	 * Always returns null.
	 */
	public String share(final Activity activity, final String  message, final String link, final AsyncFacebookRunner.RequestListener listener){
		// Keeps a handle to this object for the anonymous listener, where a bare this would mean
		// the DialogListener.
		final FacebookShare fbShare = this;
		
		if(mFb == null || !mFb.isSessionValid())
			mFb.authorize(activity, PERMISSIONS, new Facebook.DialogListener() {
				@Override
				public void onComplete(Bundle values) {
					// Runs only after a successful login, so the post is made with the newly valid
					// session.
					fbShare._share(message, link, listener);
				}

				@Override
				public void onFacebookError(FacebookError error) {
					// Authorization failures reach the caller through the same listener as request
					// failures.
					listener.onFacebookError(error);
				}

				// If the user cancels, the listener never hears anything, so callers must not wait
				// for a callback.
				@Override
				public void onCancel() {
					// do nothing
				}

				@Override
				public void onError(DialogError e) {
					// A DialogError is not a FacebookError, so the listener receives null here.
					// Its onFacebookError must tolerate a null argument.
					listener.onFacebookError(null);
				}
			});
		else {
			ProgressDialog progress = new ProgressDialog(activity);
			progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progress.setMessage("Loading...");
			// AsyncFacebookRunner performs the request off the calling thread, so this call
			// returns before the post finishes and the dismiss below follows at once.
			_share(message, link, listener);
			progress.dismiss();
		}
		
	     return null;
	}

	/**
	 * Omits the comment or url key when the value is null, so either can be left out. Returns
	 * null; the response or error arrives only through the listener.
	 */
	private String _share(final String message, final String link, final AsyncFacebookRunner.RequestListener listener){
    	Bundle params = new Bundle();
		// A "method" parameter together with the null path passed below makes the SDK issue an old
		// REST API call instead of a Graph path request.
		params.putString("method", "links.post");
		if(message!=null)
			params.putString("comment", message);
		if(link!=null)
			params.putString("url", link);
		
		new AsyncFacebookRunner(mFb).request(null, params,
				"POST", listener);
		
		return null;
	}
	
	// photo link for the given level, null for unknown levels
	public static String getLevelPic(int level) {
		String s = null;
		// Each case from 1 through 91 returns the same photo base followed by "level-" and the
		// number, so level 42 gives ".../photos/level-42". Supporting a new level means adding a
		// case here, or it will share nothing.
		switch(level){
			case 1:
				s = "http://www.social.example/pages/game-page/photos/level-1";
				break;
			case 2:
				s = "http://www.social.example/pages/game-page/photos/level-2";
				break;
			case 3:
				s = "http://www.social.example/pages/game-page/photos/level-3";
				break;
			case 4:
				s = "http://www.social.example/pages/game-page/photos/level-4";
				break;
			case 5:
				s = "http://www.social.example/pages/game-page/photos/level-5";
				break;
			case 6:
				s = "http://www.social.example/pages/game-page/photos/level-6";
				break;
			case 7:
				s = "http://www.social.example/pages/game-page/photos/level-7";
				break;
			case 8:
				s = "http://www.social.example/pages/game-page/photos/level-8";
				break;
			case 9:
				s = "http://www.social.example/pages/game-page/photos/level-9";
				break;
			
			case 10:
				s = "http://www.social.example/pages/game-page/photos/level-10";
				break;
			case 11:
				s = "http://www.social.example/pages/game-page/photos/level-11";
				break;
			case 12:
				s = "http://www.social.example/pages/game-page/photos/level-12";
				break;
			case 13:
				s = "http://www.social.example/pages/game-page/photos/level-13";
				break;
			case 14:
				s = "http://www.social.example/pages/game-page/photos/level-14";
				break;
			case 15:
				s = "http://www.social.example/pages/game-page/photos/level-15";
				break;
			case 16:
				s = "http://www.social.example/pages/game-page/photos/level-16";
				break;
			case 17:
				s = "http://www.social.example/pages/game-page/photos/level-17";
				break;
			case 18:
				s = "http://www.social.example/pages/game-page/photos/level-18";
				break;
			case 19:
				s = "http://www.social.example/pages/game-page/photos/level-19";
				break;
			
			case 20:
				s = "http://www.social.example/pages/game-page/photos/level-20";
				break;
			case 21:
				s = "http://www.social.example/pages/game-page/photos/level-21";
				break;
			case 22:
				s = "http://www.social.example/pages/game-page/photos/level-22";
				break;
			case 23:
				s = "http://www.social.example/pages/game-page/photos/level-23";
				break;
			case 24:
				s = "http://www.social.example/pages/game-page/photos/level-24";
				break;
			case 25:
				s = "http://www.social.example/pages/game-page/photos/level-25";
				break;
			case 26:
				s = "http://www.social.example/pages/game-page/photos/level-26";
				break;
			case 27:
				s = "http://www.social.example/pages/game-page/photos/level-27";
				break;
			case 28:
				s = "http://www.social.example/pages/game-page/photos/level-28";
				break;
			case 29:
				s = "http://www.social.example/pages/game-page/photos/level-29";
				break;
			case 30:
				s = "http://www.social.example/pages/game-page/photos/level-30";
				break;
			
			case 31:
				s = "http://www.social.example/pages/game-page/photos/level-31";
				break;
			case 32:
				s = "http://www.social.example/pages/game-page/photos/level-32";
				break;
			case 33:
				s = "http://www.social.example/pages/game-page/photos/level-33";
				break;
			case 34:
				s = "http://www.social.example/pages/game-page/photos/level-34";
				break;
			case 35:
				s = "http://www.social.example/pages/game-page/photos/level-35";
				break;
			case 36:
				s = "http://www.social.example/pages/game-page/photos/level-36";
				break;
			case 37:
				s = "http://www.social.example/pages/game-page/photos/level-37";
				break;
			case 38:
				s = "http://www.social.example/pages/game-page/photos/level-38";
				break;
			case 39:
				s = "http://www.social.example/pages/game-page/photos/level-39";
				break;
			
			case 40:
				s = "http://www.social.example/pages/game-page/photos/level-40";
				break;
			case 41:
				s = "http://www.social.example/pages/game-page/photos/level-41";
				break;
			case 42:
				s = "http://www.social.example/pages/game-page/photos/level-42";
				break;
			case 43:
				s = "http://www.social.example/pages/game-page/photos/level-43";
				break;
			case 44:
				s = "http://www.social.example/pages/game-page/photos/level-44";
				break;
			case 45:
				s = "http://www.social.example/pages/game-page/photos/level-45";
				break;
			case 46:
				s = "http://www.social.example/pages/game-page/photos/level-46";
				break;
			case 47:
				s = "http://www.social.example/pages/game-page/photos/level-47";
				break;
			case 48:
				s = "http://www.social.example/pages/game-page/photos/level-48";
				break;
			case 49:
				s = "http://www.social.example/pages/game-page/photos/level-49";
				break;
			
			case 50:
				s = "http://www.social.example/pages/game-page/photos/level-50";
				break;
			case 51:
				s = "http://www.social.example/pages/game-page/photos/level-51";
				break;
			case 52:
				s = "http://www.social.example/pages/game-page/photos/level-52";
				break;
			case 53:
				s = "http://www.social.example/pages/game-page/photos/level-53";
				break;
			case 54:
				s = "http://www.social.example/pages/game-page/photos/level-54";
				break;
			case 55:
				s = "http://www.social.example/pages/game-page/photos/level-55";
				break;
			case 56:
				s = "http://www.social.example/pages/game-page/photos/level-56";
				break;
			case 57:
				s = "http://www.social.example/pages/game-page/photos/level-57";
				break;
			case 58:
				s = "http://www.social.example/pages/game-page/photos/level-58";
				break;
			case 59:
				s = "http://www.social.example/pages/game-page/photos/level-59";
				break;
			
			case 60:
				s = "http://www.social.example/pages/game-page/photos/level-60";
				break;
			case 61:
				s = "http://www.social.example/pages/game-page/photos/level-61";
				break;
			case 62:
				s = "http://www.social.example/pages/game-page/photos/level-62";
				break;
			case 63:
				s = "http://www.social.example/pages/game-page/photos/level-63";
				break;
			case 64:
				s = "http://www.social.example/pages/game-page/photos/level-64";
				break;
			case 65:
				s = "http://www.social.example/pages/game-page/photos/level-65";
				break;
			case 66:
				s = "http://www.social.example/pages/game-page/photos/level-66";
				break;
			case 67:
				s = "http://www.social.example/pages/game-page/photos/level-67";
				break;
			case 68:
				s = "http://www.social.example/pages/game-page/photos/level-68";
				break;
			case 69:
				s = "http://www.social.example/pages/game-page/photos/level-69";
				break;
			
			case 70:
				s = "http://www.social.example/pages/game-page/photos/level-70";
				break;
			case 71:
				s = "http://www.social.example/pages/game-page/photos/level-71";
				break;
			case 72:
				s = "http://www.social.example/pages/game-page/photos/level-72";
				break;
			case 73:
				s = "http://www.social.example/pages/game-page/photos/level-73";
				break;
			case 74:
				s = "http://www.social.example/pages/game-page/photos/level-74";
				break;
			case 75:
				s = "http://www.social.example/pages/game-page/photos/level-75";
				break;
			case 76:
				s = "http://www.social.example/pages/game-page/photos/level-76";
				break;
			case 77:
				s = "http://www.social.example/pages/game-page/photos/level-77";
				break;
			
			case 78:
				s = "http://www.social.example/pages/game-page/photos/level-78";
				break;
			case 79:
				s = "http://www.social.example/pages/game-page/photos/level-79";
				break;
			case 80:
				s = "http://www.social.example/pages/game-page/photos/level-80";
				break;
			case 81:
				s = "http://www.social.example/pages/game-page/photos/level-81";
				break;
			case 82:
				s = "http://www.social.example/pages/game-page/photos/level-82";
				break;
			case 83:
				s = "http://www.social.example/pages/game-page/photos/level-83";
				break;
			case 84:
				s = "http://www.social.example/pages/game-page/photos/level-84";
				break;
			case 85:
				s = "http://www.social.example/pages/game-page/photos/level-85";
				break;
			case 86:
				s = "http://www.social.example/pages/game-page/photos/level-86";
				break;
			case 87:
				s = "http://www.social.example/pages/game-page/photos/level-87";
				break;
			case 88:
				s = "http://www.social.example/pages/game-page/photos/level-88";
				break;
			case 89:
				s = "http://www.social.example/pages/game-page/photos/level-89";
				break;
			case 90:
				s = "http://www.social.example/pages/game-page/photos/level-90";
				break;
			case 91:
				s = "http://www.social.example/pages/game-page/photos/level-91";
				break;
			// Any level outside 1 to 91, including zero and negatives, leaves s null.
			// share(GameActivity, ...) treats that null as "do not post".
			default:
				break;
		}
		// Null only for levels without a case; every listed level yields a non-null link.
		return s;
	}
}
