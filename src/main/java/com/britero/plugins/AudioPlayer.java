/*
 * Plays one bundled audio asset at a time through the single MediaPlayer in mp, driven by string
 * actions from script. preloadAudio must come first: it opens the asset under www/, releases any
 * earlier player and prepares a new one, after which play, stop, pause and unload act on it. The
 * callback id saved by preloadAudio or play is kept open so the listener methods can later send
 * the duration, completion or error back to script.
 */
package com.britero.plugins;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.apache.cordova.api.PluginResult.Status;
import org.json.JSONArray;

public class AudioPlayer extends Plugin implements OnCompletionListener , OnPreparedListener , OnErrorListener {

	// Supported actions
	public static final String PLAY = "play";
	public static final String STOP = "stop";
	public static final String PAUSE = "pause";
	public static final String VOLUME = "volume";
	public static final String UNLOAD = "unload";
	public static final String PRELOAD_AUDIO = "preloadAudio";
	
	private MediaPlayer mp;
	/**
	 * Defaults to 0, so a player preloaded before any volume action plays silently.
	 */
	private float volume;
	private String PlayerCallbackId = null;

	@Override
	public PluginResult execute(String action, JSONArray data, String callbackId) {
		PluginResult result = null;
		try {
			if(PRELOAD_AUDIO.equals(action)){
				PlayerCallbackId = callbackId;
				String assetPath = data.getString(0);
				String fullPath = "www/".concat(assetPath);
				AssetManager am = this.ctx.getResources().getAssets();
				AssetFileDescriptor afd = am.openFd(fullPath);
				if(mp != null){
					mp.release();
				}
				mp = new MediaPlayer();
				mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
				mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mp.setVolume(this.volume, this.volume);
				mp.setOnPreparedListener(this);
				mp.setOnCompletionListener(this);
				mp.setOnErrorListener(this);		
				mp.prepare();
				result = new PluginResult(PluginResult.Status.NO_RESULT);
				// Keeping the callback open lets onPrepared, onCompletion and onError answer this
				// same call later.
				result.setKeepCallback(true);
			}else if(PLAY.equals(action)){
				PlayerCallbackId = callbackId;
				mp.start();
				result = new PluginResult(PluginResult.Status.NO_RESULT);
				result.setKeepCallback(true);
			}else if(STOP.equals(action) || UNLOAD.equals(action)){
				mp.stop();
			}else if(PAUSE.equals(action)){
				mp.pause();
			}else if (VOLUME.equals(action)){
				// The input is a percentage: 50 becomes 0.5. Casting to float before dividing
				// keeps it from becoming integer 0.
				this.volume = (float)data.getInt(0)/100;
				if(mp != null){
		            mp.setVolume(this.volume, this.volume);
				}
	        }
			// unload also passes the branch above, so the player is stopped there and then stopped
			// again and released here.
			if(UNLOAD.equals(action)){
				mp.stop();
				mp.release();		
			}			
			if(result == null){
				result = new PluginResult(PluginResult.Status.NO_RESULT);	
			}
		}catch (Exception e) {           
			// Any failure, such as a missing asset, is returned as ERROR with the exception text.
			result = new PluginResult(Status.ERROR, e.toString());
		}		
		return result;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		if(PlayerCallbackId != null){
			PluginResult dur = new PluginResult(Status.OK, mp.getDuration());
			success(dur, PlayerCallbackId);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if(PlayerCallbackId != null){
			PluginResult result = new PluginResult(Status.OK, "Completion");
			success(result, PlayerCallbackId);
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if(PlayerCallbackId != null){
			// Errors go out with OK status and the text Error, so script must check the message
			// rather than the status.
			PluginResult result = new PluginResult(Status.OK, "Error");
			success(result, PlayerCallbackId);
		}
		// Returning true marks the error as handled, so MediaPlayer does not go on to call
		// onCompletion for it.
		return true;
	}
	
}
