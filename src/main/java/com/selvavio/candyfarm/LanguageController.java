/*
 * Keeps the current language code in a static field backed by a private preferences file. The
 * constructor records the context, reads the stored code and keeps it only if it is one of the
 * LanguageConstants values, then loads the default and current strings through Strings.
 * setLanguage saves a new code and reloads the strings using the context that some constructor
 * stored earlier. getLanguage is static and returns 0 until an instance has been constructed.
 */
package com.selvavio.candyfarm;

import android.content.Context;
import android.content.SharedPreferences;

import com.stickycoding.rokon.Rokon;

public class LanguageController {
	/**
	 * Both methods open this file through Rokon.getActivity(), not through the context passed in.
	 */
	private static final String settingFile = "languageSettings";
	
	/**
	 * 语言控制器
	 */
	private static int mLanguage;
	/**
	 * Static, so every controller uses the context from the most recently constructed one.
	 */
	private static Context mContext;

	public LanguageController(Context context){
		mContext = context;
		
		SharedPreferences preferences = Rokon.getActivity().
		getSharedPreferences(settingFile, Context.MODE_PRIVATE);
		// A missing or unrecognised code falls back to LANGUAGE_USA.
		int language = preferences.getInt("language", LanguageConstants.LANGUAGE_USA);
		if (language == LanguageConstants.LANGUAGE_CHINESE){
			mLanguage = LanguageConstants.LANGUAGE_CHINESE;
		} else if (language == LanguageConstants.LANGUAGE_ENGLISH){
			mLanguage = LanguageConstants.LANGUAGE_ENGLISH;
		} else if (language == LanguageConstants.LANGUAGE_GERMAN) {
			mLanguage = LanguageConstants.LANGUAGE_GERMAN;
		} else if (language == LanguageConstants.LANGUAGE_SPANISH) {
			mLanguage = LanguageConstants.LANGUAGE_SPANISH;
		} else if (language == LanguageConstants.LANGUAGE_RUSSIAN) {
			mLanguage = LanguageConstants.LANGUAGE_RUSSIAN;
		} else if (language == LanguageConstants.LANGUAGE_JAPAN) {
			mLanguage = LanguageConstants.LANGUAGE_JAPAN;
		}
		else if (language == LanguageConstants.LANGUAGE_FRENCH) {
			mLanguage = LanguageConstants.LANGUAGE_FRENCH;
		}
		else if (language == LanguageConstants.LANGUAGE_ARABIC) {
			mLanguage = LanguageConstants.LANGUAGE_ARABIC;
		}
		else if (language == LanguageConstants.LANGUAGE_ITALIAN) {
			mLanguage = LanguageConstants.LANGUAGE_ITALIAN;
		}
		else if (language == LanguageConstants.LANGUAGE_USA) {
			
			mLanguage = LanguageConstants.LANGUAGE_USA;
		}
		else {
			mLanguage = LanguageConstants.LANGUAGE_USA;
		}
		
		// mLanguage has already been assigned when these loads run; default strings load before
		// the language set.
		Strings.loadDefaultStrings(mContext);
		Strings.loadStrings(mContext);
	}
	
	public static int getLanguage(){
		return mLanguage;
	}
	
	/**
	 * Stores and adopts any recognised code. An unknown code is saved as ENGLISH (2), unlike the
	 * constructor's USA fallback; for example, setLanguage(0) stores 2. commit() writes
	 * synchronously and its result is ignored.
	 */
	public void setLanguage(int i){
		
		SharedPreferences preferences = Rokon.getActivity().
		getSharedPreferences(settingFile, Context.MODE_PRIVATE);
		if (i == LanguageConstants.LANGUAGE_CHINESE){
			preferences.edit().putInt("language", LanguageConstants.LANGUAGE_CHINESE).commit();
			mLanguage = LanguageConstants.LANGUAGE_CHINESE;
		} else if (i == LanguageConstants.LANGUAGE_ENGLISH){
			preferences.edit().putInt("language", LanguageConstants.LANGUAGE_ENGLISH).commit();
			mLanguage = LanguageConstants.LANGUAGE_ENGLISH;
		} else if (i == LanguageConstants.LANGUAGE_GERMAN) {
			preferences.edit().putInt("language", LanguageConstants.LANGUAGE_GERMAN).commit();
			mLanguage = LanguageConstants.LANGUAGE_GERMAN;
		} else if (i == LanguageConstants.LANGUAGE_SPANISH) {
			preferences.edit().putInt("language", LanguageConstants.LANGUAGE_SPANISH).commit();
			mLanguage = LanguageConstants.LANGUAGE_SPANISH;
		} else if (i == LanguageConstants.LANGUAGE_RUSSIAN) {
			preferences.edit().putInt("language", LanguageConstants.LANGUAGE_RUSSIAN).commit();
			mLanguage = LanguageConstants.LANGUAGE_RUSSIAN;
		} else if (i == LanguageConstants.LANGUAGE_JAPAN) {
			preferences.edit().putInt("language", LanguageConstants.LANGUAGE_JAPAN).commit();
			mLanguage = LanguageConstants.LANGUAGE_JAPAN;
		}
		else if (i == LanguageConstants.LANGUAGE_ARABIC) {
			preferences.edit().putInt("language", LanguageConstants.LANGUAGE_ARABIC).commit();
			mLanguage = LanguageConstants.LANGUAGE_ARABIC;
		}
		else if (i == LanguageConstants.LANGUAGE_FRENCH) {
			preferences.edit().putInt("language", LanguageConstants.LANGUAGE_FRENCH).commit();
			mLanguage = LanguageConstants.LANGUAGE_FRENCH;
		}
		else if (i == LanguageConstants.LANGUAGE_ITALIAN) {
			preferences.edit().putInt("language", LanguageConstants.LANGUAGE_ITALIAN).commit();
			mLanguage = LanguageConstants.LANGUAGE_ITALIAN;
		}
		else if (i == LanguageConstants.LANGUAGE_USA) {
			preferences.edit().putInt("language", LanguageConstants.LANGUAGE_USA).commit();
			mLanguage = LanguageConstants.LANGUAGE_USA;
		}
		else {
			preferences.edit().putInt("language", LanguageConstants.LANGUAGE_ENGLISH).commit();
			mLanguage = LanguageConstants.LANGUAGE_ENGLISH;
		}
		// Reloads only the language strings, not the defaults, using the context saved by the
		// constructor.
		Strings.loadStrings(mContext);
	}
	
}
