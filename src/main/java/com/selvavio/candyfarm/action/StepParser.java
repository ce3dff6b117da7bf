/*
 * Opens the tutorials XML resource and walks its events to the end of the document, writing each
 * start-tag name, end-tag name and text to the Android debug log. Whenever it returns normally, it
 * returns null. IO errors print a stack trace. Parse and number-format errors are dropped
 * silently.
 */
package com.selvavio.candyfarm.action;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.selvavio.candyfarm.R;
import com.stickycoding.rokon.xml.XmlUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class StepParser {

	public String parse(Context context, String tag, String stepName) {

		XmlResourceParser p = null;
		try {
			p = context.getResources().getXml(R.xml.tutorials);
			// Positions the parser at the root element, which is expected to be named "tutorials",
			// before the event loop starts.
			XmlUtils.beginDocument(p, "tutorials");
			while (true) {
				int event = p.next();
				if (event == XmlResourceParser.END_DOCUMENT) {
					break;
				}
				if (event == XmlResourceParser.START_TAG) {
					Log.d("Rintail Start Tag", p.getName());
					continue;
				} else if (event == XmlResourceParser.END_TAG) {
					Log.d("Rintail End Tag", p.getName());
				} else if (event == XmlResourceParser.TEXT) {
					Log.d("Rintail text", p.getText());
				}
			}
		} catch (IOException ie) {
			ie.printStackTrace();
		} catch (XmlPullParserException xe) {

		} catch (NumberFormatException nfe) {

		} finally {
			// Closing in finally releases the resource parser even when reading fails part way
			// through.
			if (p != null)
				p.close();
		}
		return null;
	}
}
