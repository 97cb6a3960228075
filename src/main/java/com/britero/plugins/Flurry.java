/*
 * Forwards analytics events from script to FlurryAgent for the action logEvent. With one argument
 * it logs a bare event id. With two, the keys and values of the JSON object are copied into a
 * string map and passed as event parameters. Any other action or argument count returns false, and
 * callbackContext is never used.
 */
package com.britero.plugins;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Flurry extends CordovaPlugin {
    @Override
    public boolean execute(String action, JSONArray args,
            CallbackContext callbackContext) throws JSONException {
        boolean ok = true;
        if (action.equals("logEvent")) {
            if (args.length() == 1) {
                String eventId = args.getString(0);
                FlurryAgent.logEvent(eventId);
            } else if (args.length() == 2) {
                String eventId = args.getString(0);
                Map<String,String> parameters = new HashMap<String,String>();
                JSONObject JSONparameters = args.getJSONObject(1);
                Iterator<String> parametersIter = JSONparameters.keys();
                while (parametersIter.hasNext()) {
                    String key = parametersIter.next();
                    // getString turns non-string values into text, so a value of 10 under key reps
                    // becomes reps=10.
                    String value = JSONparameters.getString(key);
                    parameters.put(key, value);
                }
                FlurryAgent.logEvent(eventId, parameters);
            } else {
                ok = false;
            }
        } else {
            ok = false;
        }

        return ok;
    }
}
