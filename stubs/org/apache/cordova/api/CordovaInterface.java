// Stand-in for the Cordova 2.x host, which no registry serves.
package org.apache.cordova.api;

import android.app.Activity;
import android.content.Context;

public interface CordovaInterface {
	Activity getActivity();

	Context getContext();
}
