// Stand-in for the Cordova 2.x host, which no registry serves.
package org.apache.cordova.api;

public class PluginResult {
	/**
	 * Subset; Cordova also has JSON_EXCEPTION, IO_EXCEPTION and more.
	 */
	public enum Status { NO_RESULT, OK, INVALID_ACTION, ERROR }

	public final Status status;
	public final Object message;
	public boolean keepCallback;

	public PluginResult(Status status) {
		this(status, (Object) null);
	}

	public PluginResult(Status status, String message) {
		this(status, (Object) message);
	}

	public PluginResult(Status status, int message) {
		this(status, (Object) message);
	}

	private PluginResult(Status status, Object message) {
		this.status = status;
		this.message = message;
	}

	public void setKeepCallback(boolean keepCallback) {
		this.keepCallback = keepCallback;
	}
}
