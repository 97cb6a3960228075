// Stand-in for the Cordova 2.x host, which no registry serves.
package org.apache.cordova.api;

import java.util.ArrayList;
import java.util.List;

/** One call's callback: keeps each result as the page would receive it. */
public class CallbackContext {
	public final String callbackId;
	public final List<PluginResult> results = new ArrayList<>();

	public CallbackContext(String callbackId) {
		this.callbackId = callbackId;
	}

	public void sendPluginResult(PluginResult result) {
		// Only kept here; Cordova sends it onward.
		results.add(result);
	}
}
