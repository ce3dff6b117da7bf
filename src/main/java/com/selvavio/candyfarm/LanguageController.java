package com.selvavio.candyfarm;

import android.content.Context;
import android.content.SharedPreferences;

import com.stickycoding.rokon.Rokon;

/**
 * The current language is kept in a static field, so every instance and getLanguage share one
 * value. The choice is persisted in the languageSettings preferences file.
 */
public class LanguageController {
	private static final String settingFile = "languageSettings";
	
	/**
	 * 语言控制器
	 */
	private static int mLanguage;
	private static Context mContext;

	public LanguageController(Context context){
		mContext = context;
		
		int language = 10;
		
		
		// Preferences come from Rokon.getActivity() rather than from the context argument.
		SharedPreferences preferences = Rokon.getActivity().
		getSharedPreferences(settingFile, Context.MODE_PRIVATE);
		// A missing or unrecognised code falls back to 10, LANGUAGE_USA.
		language = preferences.getInt("language", 10);
		if (language == 1){
			mLanguage = 1;
		} else if (language == 2){
			mLanguage = 2;
		} else if (language == 3) {
			mLanguage = 3;
		} else if (language == 4) {
			mLanguage = 4;
		} else if (language == 5) {
			mLanguage = 5;
		} else if (language == 6) {
			mLanguage = 6;
		}
		else if (language == 8) {
			mLanguage = 8;
		}
		else if (language == 7) {
			mLanguage = 7;
		}
		else if (language == 9) {
			mLanguage = 9;
		}
		else if (language == 4) {
			mLanguage = 4;
		}else if (language == 10) {
			
			mLanguage = 10;
		}
		else {
			mLanguage=10;
		}
		
		// Default strings are loaded before those of the selected language.
		Strings.loadDefaultStrings(mContext);
		Strings.loadStrings(mContext);
	}
	
	public static int getLanguage(){
		return mLanguage;
	}
	
	public void setLanguage(int i){
		
		SharedPreferences preferences = Rokon.getActivity().
		getSharedPreferences(settingFile, Context.MODE_PRIVATE);
		// commit() writes synchronously, and the saved code equals the constant, so the
		// constructor reads the same value back.
		if (i == 1){
			preferences.edit().putInt("language", LanguageConstants.LANGUAGE_CHINESE).commit();
			mLanguage = 1;
		} else if (i == 2){
			preferences.edit().putInt("language", LanguageConstants.LANGUAGE_ENGLISH).commit();
			mLanguage = 2;
		} else if (i == 3) {
			preferences.edit().putInt("language", LanguageConstants.LANGUAGE_GERMAN).commit();
			mLanguage = 3;
		} else if (i == 4) {
			preferences.edit().putInt("language", LanguageConstants.LANGUAGE_SPANISH).commit();
			mLanguage = 4;
		} else if (i == 5) {
			preferences.edit().putInt("language", LanguageConstants.LANGUAGE_RUSSIAN).commit();
			mLanguage = 5;
		} else if (i == 6) {
			preferences.edit().putInt("language", LanguageConstants.LANGUAGE_JAPAN).commit();
			mLanguage = 6;
		}
		else if (i == 7) {
			preferences.edit().putInt("language", LanguageConstants.LANGUAGE_ARABIC).commit();
			mLanguage = 7;
		}
		else if (i == 8) {
			preferences.edit().putInt("language", LanguageConstants.LANGUAGE_FRENCH).commit();
			mLanguage = 8;
		}
		else if (i == 9) {
			preferences.edit().putInt("language", LanguageConstants.LANGUAGE_ITALIAN).commit();
			mLanguage = 9;
		}
		else if (i == 10) {
			preferences.edit().putInt("language", LanguageConstants.LANGUAGE_USA).commit();
			mLanguage = 10;
		}
		else if (i == 4) {
			preferences.edit().putInt("language", LanguageConstants.LANGUAGE_SPANISH).commit();
			mLanguage = 4;
		}
		else {
			preferences.edit().putInt("language", LanguageConstants.LANGUAGE_ENGLISH).commit();
			mLanguage = 2;
		}
		// Only loadStrings runs again here; loadDefaultStrings runs just in the constructor.
		Strings.loadStrings(mContext);
	}
	
}
