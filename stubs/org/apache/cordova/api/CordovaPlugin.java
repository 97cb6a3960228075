// Stand-in for the Cordova 2.x host, which no registry serves.
package org.apache.cordova.api;

import org.json.JSONArray;
import org.json.JSONException;

public class CordovaPlugin {
	/**
	 * Set by exec, not Cordova's initialize.
	 */
	public CordovaInterface cordova;

	/** Returns false for an action the plugin does not know. */
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		return false;
	}
}
