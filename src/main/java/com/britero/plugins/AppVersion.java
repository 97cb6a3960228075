/*
 * Returns the app's versionName to script for the one action getVersion; any other action gets
 * INVALID_ACTION.
 */
package com.britero.plugins;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;

public class AppVersion extends Plugin {

	@Override
	public PluginResult execute(String action, JSONArray data, String callbackId) {
		PluginResult result = null;

		if (action.equals("getVersion")) {
            String version = "";
	        try {
	                PackageInfo pInfo = this.cordova.getActivity().getPackageManager().getPackageInfo(this.cordova.getActivity().getPackageName(), 0);
	                version = pInfo.versionName;
	        } catch (PackageManager.NameNotFoundException e) {
	            e.printStackTrace();
	        }
			result = new PluginResult(PluginResult.Status.OK, version);
		} else {
			result = new PluginResult(PluginResult.Status.INVALID_ACTION);
		}
		return result;
	}
}
