/*
 * Runs the step parser over the tutorial file inside a Robolectric-built game activity, then
 * checks its result and the debug log it leaves.
 */
package com.selvavio.candyfarm.test;

import android.util.Log;

import com.selvavio.candyfarm.action.StepParser;
import com.selvavio.candyfarm.activity.GameActivity;

import junit.framework.TestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TutorialXmlTest extends TestCase{
	@Test
	public void testXml() throws Throwable {
		// setup() drives the activity through its start-up lifecycle, so the parser gets a working
		// context.
		GameActivity mActivity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// The parser only walks and logs the tutorials file; it names nothing.
		StepParser parser = new StepParser();
		String name = parser.parse(mActivity,"tutorial","welcome");
		assertNull(name);
		boolean endLogged = false;
		// Any single debug entry with this message under this tag makes the test pass; the other
		// entries don't matter.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Rintail End Tag")) {
			endLogged |= item.type == Log.DEBUG && "tutorials".equals(item.msg);
		}
		assertTrue(endLogged);
	}
}
