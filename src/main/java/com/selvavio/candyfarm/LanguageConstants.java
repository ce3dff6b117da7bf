/*
 * Integer codes for the selectable languages, stored under the "language" preference key. The
 * controller falls back to 10 when the stored code is missing or unknown.
 */
package com.selvavio.candyfarm;

public class LanguageConstants {
	public static final int LANGUAGE_CHINESE = 1;// 中文
	public static final int LANGUAGE_ENGLISH = 2;// 英文
	public static final int LANGUAGE_GERMAN = 3;// 德语
	public static final int LANGUAGE_SPANISH = 4;// 西班牙语
	public static final int LANGUAGE_RUSSIAN = 5;// 俄文
	public static final int LANGUAGE_JAPAN = 6;// 日文
	public static final int LANGUAGE_ARABIC = 7;// 阿拉伯语
	public static final int LANGUAGE_FRENCH = 8;// 法语
	public static final int LANGUAGE_ITALIAN = 9;// 意大利语
	public static final int LANGUAGE_USA=10;//美国
}
