package com.selvavio.candyfarm.test;

import android.test.InstrumentationTestCase;
import android.util.Log;

import com.selvavio.candyfarm.action.StepParser;
import com.selvavio.candyfarm.activity.MainActivity;

public class TutorialXmlTest extends InstrumentationTestCase{
	private MainActivity mActivity;
	
	public void setup() throws Exception {
		mActivity = launchActivity("com.selvavio.train", MainActivity.class, null);
		assertNotNull(mActivity);
	}

	public void testXml() throws Throwable {
		// The parse runs on the UI thread; a failed assertion inside is rethrown by
		// runTestOnUiThread, so it still fails the test.
		runTestOnUiThread(new Runnable() {
			public void run() {
				StepParser parser = new StepParser();
				String name = parser.parse(mActivity,"tutorial","welcome");
				assertNotNull(name);
				Log.d("Shit",name);
				assertEquals(name,"welcome");
			}
		});
	}
}
