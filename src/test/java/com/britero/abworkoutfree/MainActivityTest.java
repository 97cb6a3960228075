/*
 * Checks that the launcher starts MainActivity on the bundled index page. It also checks that the
 * AppVersion plugin answers getVersion with OK and rejects any other action as INVALID_ACTION.
 * launch is the shared setup that the other test classes use to get a running activity.
 */
package com.britero.abworkoutfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import org.apache.cordova.api.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/** Starts the app as the launcher does. */
	public static MainActivity launch() {
		Intent start = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.britero.abworkoutfree");
		// Fails before the activity is built if the manifest's launcher entry names another
		// activity.
		assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, start).setup().get();
	}

	@Test
	public void startsWithItsPageAndAnswersTheVersion() throws Exception {
		MainActivity app = launch();
		// The WebView is the content frame's first child because the host's loadUrl sets it as the
		// content view.
		WebView page = (WebView) ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("file:///android_asset/www/index.html", shadowOf(page).getLastLoadedUrl());
		PluginResult version = app.exec("AppVersion", "getVersion", "v", "[]").results.get(0);
		assertEquals(PluginResult.Status.OK, version.status);
		assertEquals("1.0", version.message);
		assertEquals(PluginResult.Status.INVALID_ACTION,
				app.exec("AppVersion", "other", "w", "[]").results.get(0).status);
	}
}
