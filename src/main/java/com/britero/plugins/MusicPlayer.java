/*
 * Opens a chooser of installed music player apps when script calls launch; any other action
 * returns false.
 */
package com.britero.plugins;

import android.content.Intent;
import android.provider.MediaStore;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class MusicPlayer extends CordovaPlugin {
    @Override
    public boolean execute(String action, JSONArray args,
            CallbackContext callbackContext) throws JSONException {
        boolean ok = true;
        if (action.equals("launch")) {
            Intent intent = new Intent(MediaStore.INTENT_ACTION_MUSIC_PLAYER);
            // A chooser with a null title asks the user each time instead of going to a default
            // app; no result is sent back through callbackContext.
            cordova.getContext().startActivity(Intent.createChooser(intent, null));
        } else {
            ok = false;
        }

        return ok;
    }
}
