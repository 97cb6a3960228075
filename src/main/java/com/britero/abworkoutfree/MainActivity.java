/*
 * Starts the Cordova host and loads the page bundled at www/index.html among the app's assets.
 */
package com.britero.abworkoutfree;

import android.os.Bundle;

import org.apache.cordova.DroidGap;

public class MainActivity extends DroidGap {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.loadUrl("file:///android_asset/www/index.html");
	}
}
