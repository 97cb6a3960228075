// Stand-in for the Cordova 2.x host, which no registry serves.
package org.apache.cordova.api;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;

/** The legacy plugin base: execute returns its result, later results go through success. */
public abstract class Plugin extends CordovaPlugin {
	public Context ctx;
	private final Map<String, CallbackContext> callbacks = new HashMap<>();

	public abstract PluginResult execute(String action, JSONArray args, String callbackId);

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
		callbacks.put(callbackContext.callbackId, callbackContext);
		callbackContext.sendPluginResult(execute(action, args, callbackContext.callbackId));
		return true;
	}

	public void success(PluginResult result, String callbackId) {
		// Unlike Cordova, which posts to the page by id, an unknown id throws here.
		callbacks.get(callbackId).sendPluginResult(result);
	}
}
