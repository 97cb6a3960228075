// Stand-in for the Cordova 2.x host, which no registry serves.
package org.apache.cordova;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.webkit.WebView;
import java.util.HashMap;
import java.util.Map;
import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;
import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;

/** Shows the page in a WebView and runs the plugins that res/xml/config.xml registers. */
public class DroidGap extends Activity implements CordovaInterface {
	private final Map<String, CordovaPlugin> plugins = new HashMap<>();

	public Activity getActivity() {
		return this;
	}

	public Context getContext() {
		return this;
	}

	public void loadUrl(String url) {
		// A plain WebView with no plugin bridge, unlike Cordova's DroidGap, which builds a
		// CordovaWebView whose page calls plugins; here plugins are reached only through exec.
		WebView view = new WebView(this);
		setContentView(view);
		view.loadUrl(url);
	}

	/** Runs the page's call of service.action with args as JSON text. */
	public CallbackContext exec(String service, String action, String callbackId, String args) throws Exception {
		CordovaPlugin plugin = plugins.get(service);
		if (plugin == null) {
			plugin = (CordovaPlugin) Class.forName(pluginClass(service)).newInstance();
			plugin.cordova = this;
			if (plugin instanceof Plugin) {
				((Plugin) plugin).ctx = this;
			}
			plugins.put(service, plugin);
		}
		CallbackContext callbackContext = new CallbackContext(callbackId);
		if (!plugin.execute(action, new JSONArray(args), callbackContext)) {
			callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.INVALID_ACTION));
		}
		return callbackContext;
	}

	private String pluginClass(String service) throws Exception {
		XmlResourceParser xml = getResources().getXml(getResources().getIdentifier("config", "xml", getPackageName()));
		while (xml.next() != XmlResourceParser.END_DOCUMENT) {
			if ("plugin".equals(xml.getName()) && service.equals(xml.getAttributeValue(null, "name"))) {
				return xml.getAttributeValue(null, "value");
			}
		}
		throw new ClassNotFoundException("No plugin registered as " + service);
	}
}
