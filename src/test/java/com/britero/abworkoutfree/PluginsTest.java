/*
 * Drives the AudioPlayer, Flurry and MusicPlayer plugins through the host's exec and compares what
 * each call sends back as one string. A fake media player of a chosen duration stands in for real
 * audio. The latest player created is captured so its volume and state can be checked.
 */
package com.britero.abworkoutfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import java.time.Duration;
import java.util.stream.Collectors;
import org.apache.cordova.api.CallbackContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets a freshly launched activity and
	 * fresh plugin instances.
	 */
	MainActivity app = MainActivityTest.launch();
	ShadowMediaPlayer player;

	/** What the page receives for one call within 100 ms. */
	String exec(String service, String action, String args) throws Exception {
		CallbackContext call = app.exec(service, action, action, args);
		// Runs main-looper work that falls due within 100 ms, so a player of duration 100 reports
		// completion but one of 1000 does not.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Each result becomes "STATUS message", joined by ", "; an empty string means the plugin
		// sent nothing.
		return call.results.stream().map(r -> r.status + " " + r.message).collect(Collectors.joining(", "));
	}

	void playerOf(int duration) {
		// Every source reports the given duration with no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(duration, 0));
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = shadow);
	}

	@Test
	public void audioPlayerPreloadsSetsTheVolumeAndPlays() throws Exception {
		playerOf(100);
		assertEquals("NO_RESULT null, OK 100", exec("AudioPlayer", "preloadAudio", "[\"beep.wav\"]"));
		assertEquals("NO_RESULT null", exec("AudioPlayer", "volume", "[50]"));
		assertEquals(0.5f, player.getLeftVolume(), 0);
		// play answers NO_RESULT at once, then OK Completion when the 100 ms track ends within the
		// idle window.
		assertEquals("NO_RESULT null, OK Completion", exec("AudioPlayer", "play", "[]"));
		ShadowMediaPlayer first = player;
		// Preloading again must release the earlier player, which leaves its shadow in END.
		exec("AudioPlayer", "preloadAudio", "[\"beep.wav\"]");
		assertEquals(ShadowMediaPlayer.State.END, first.getState());
	}

	@Test
	public void audioPlayerPausesStopsUnloadsAndReportsAMissingAsset() throws Exception {
		playerOf(1000);
		exec("AudioPlayer", "preloadAudio", "[\"beep.wav\"]");
		assertEquals("NO_RESULT null", exec("AudioPlayer", "play", "[]"));
		assertEquals("NO_RESULT null", exec("AudioPlayer", "pause", "[]"));
		assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
		assertEquals("NO_RESULT null", exec("AudioPlayer", "stop", "[]"));
		assertEquals("NO_RESULT null", exec("AudioPlayer", "unload", "[]"));
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
		// The error for a missing asset names its path under www/.
		assertEquals("ERROR java.io.FileNotFoundException: www/none.wav", exec("AudioPlayer", "preloadAudio", "[\"none.wav\"]"));
	}

	@Test
	public void flurryLogsAnEventWithOrWithoutParameters() throws Exception {
		// logEvent sends no result with one or two arguments, while three arguments are rejected
		// as INVALID_ACTION.
		assertEquals("", exec("Flurry", "logEvent", "[\"start\"]"));
		assertEquals("", exec("Flurry", "logEvent", "[\"start\", {\"level\": 2}]"));
		assertEquals("INVALID_ACTION null", exec("Flurry", "logEvent", "[\"start\", {}, 3]"));
		assertEquals("INVALID_ACTION null", exec("Flurry", "other", "[]"));
	}

	@Test
	public void musicPlayerLaunchesAChooserOfMusicApps() throws Exception {
		assertEquals("", exec("MusicPlayer", "launch", "[]"));
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent music = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(MediaStore.INTENT_ACTION_MUSIC_PLAYER, music.getAction());
		assertEquals("INVALID_ACTION null", exec("MusicPlayer", "other", "[]"));
	}
}
