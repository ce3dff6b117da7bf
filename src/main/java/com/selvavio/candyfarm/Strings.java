/*
 * Loads localised strings from XML resources into two static maps and answers lookups with a
 * fallback. loadDefaultStrings fills the default map from R.xml.string, and the constructor calls
 * it. loadStrings fills the current map from the resource matching LanguageController's language.
 * getString checks the current map, then the defaults, then returns "". Each loader clears its map
 * first, so loadStrings has to run again after the language changes; a parse error is logged, and
 * the entries read before it remain.
 */
package com.selvavio.candyfarm;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.stickycoding.rokon.xml.XmlUtils;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Strings {
    private static final String TAG = "Strings";

    private static final boolean DEBUG = false;

    /**
     * Static maps are shared by all instances and callers; one load replaces what an earlier load
     * left.
     */
    private static HashMap<String, String> mStrings = new HashMap<String, String>();
    private static HashMap<String, String> mDefaultStrings = new HashMap<String, String>();

    /**
     * Maps LanguageController codes to XML resources. English, USA and any unlisted code use
     * R.xml.string, the same file as the defaults.
     */
    private static int getXml() {
        if (LanguageController.getLanguage() == LanguageConstants.LANGUAGE_ENGLISH
                || LanguageController.getLanguage() == LanguageConstants.LANGUAGE_USA) {
            return R.xml.string;
        }
        else if (LanguageController.getLanguage() == LanguageConstants.LANGUAGE_CHINESE) {
            return R.xml.string_zh;
        }
        else if (LanguageController.getLanguage() == LanguageConstants.LANGUAGE_GERMAN) {
            return R.xml.string_de;
        }
        else if (LanguageController.getLanguage() == LanguageConstants.LANGUAGE_RUSSIAN) {
            return R.xml.string_ru;
        }
        else if (LanguageController.getLanguage() == LanguageConstants.LANGUAGE_JAPAN) {
            return R.xml.string_jp;
        }
        else if (LanguageController.getLanguage() == LanguageConstants.LANGUAGE_FRENCH) {
            return R.xml.string_fr;
        }
        else if (LanguageController.getLanguage() == LanguageConstants.LANGUAGE_SPANISH) {
            return R.xml.string_ls;
        }
        else {
            return R.xml.string;
        }
    }

    public Strings(Context context) {
        // Construction loads only the defaults; the language map keeps its contents until
        // loadStrings runs.
        loadDefaultStrings(context);
    }

    static void loadDefaultStrings(Context context) {
        // Clearing first makes a reload replace entries instead of merging with them.
        mDefaultStrings.clear();
        XmlResourceParser parser = null;
        try {
            parser = context.getResources().getXml(R.xml.string);

            XmlUtils.beginDocument(parser, "resources");
            while (true) {
                XmlUtils.nextElement(parser);
                String name = parser.getName();
                // A null name marks the end of the document and ends the loop.
                if (name == null) {
                    break;
                }
                // The attribute name is never checked: the first attribute's value is the key, so
                // <string name="title">Farm</string> stores title to Farm.
                parser.getAttributeName(0);
                String valueLabel = parser.getAttributeValue(0);
                String value = "";
                // Only direct text is read. An empty element stores "".
                if (parser.next() == XmlPullParser.TEXT) {
                    value = parser.getText();
                }
                // Elements other than string are parsed but not stored.
                if ("string".equals(name)) {
                    mDefaultStrings.put(valueLabel, value);
                }
            }
        } catch (XmlPullParserException e) {
            // Any of these errors stops parsing; entries stored before it stay in the map.
            Log.e(TAG, "loadMmsSettings caught ", e);
        } catch (NumberFormatException e) {
            Log.e(TAG, "loadMmsSettings caught ", e);
        } catch (IOException e) {
            Log.e(TAG, "loadMmsSettings caught ", e);
        } finally {
            if (parser != null) {
                // Closing in finally releases the parser whether parsing finished or failed.
                parser.close();
            }
        }
    }

    static void loadStrings(Context context) {
        mStrings.clear();
        XmlResourceParser parser = null;
        try {
            // The resource comes from getXml, so English, USA and unlisted codes reload the same
            // file as the defaults.
            parser = context.getResources().getXml(getXml());

            XmlUtils.beginDocument(parser, "resources");
            while (true) {
                XmlUtils.nextElement(parser);
                String name = parser.getName();
                if (name == null) {
                    break;
                }
                parser.getAttributeName(0);
                String valueLabel = parser.getAttributeValue(0);
                String value = "";
                if (parser.next() == XmlPullParser.TEXT) {
                    value = parser.getText();
                }
                if ("string".equals(name)) {
                    mStrings.put(valueLabel, value);
                }
            }
        } catch (XmlPullParserException e) {
            Log.e(TAG, "loadMmsSettings caught ", e);
        } catch (NumberFormatException e) {
            Log.e(TAG, "loadMmsSettings caught ", e);
        } catch (IOException e) {
            Log.e(TAG, "loadMmsSettings caught ", e);
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
    }

    public static String getString(String name) {
        // A key present with an empty value returns "" and does not fall back to the defaults.
        if (mStrings.containsKey(name)) {
            return mStrings.get(name);
        }
        if (mDefaultStrings.containsKey(name)) {
            return mDefaultStrings.get(name);
        }
        // A name found in neither map yields "".
        return "";
    }
}
