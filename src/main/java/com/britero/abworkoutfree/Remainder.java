/*
 * Schedules, repeats or clears one wake-up alarm for script callers. Each call builds the same
 * broadcast PendingIntent aimed at Alarm, so every action works on that one alarm. The first
 * argument is a wall-clock time in milliseconds: set fires once at that time, and setRepeating
 * fires daily from it.
 */
package com.britero.abworkoutfree;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;

public class Remainder extends Plugin  {
  public static final String SET = "set";
  public static final String SET_REPEATING = "setRepeating";
  public static final String CANCEL = "cancel";

  public PluginResult execute(String action, JSONArray data, String callbackId) {
    PluginResult result;
    try {
        AlarmManager am = (AlarmManager) this.cordova.getContext().getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(this.cordova.getContext(), Alarm.class);
        // Request code 0 and an identical intent make this PendingIntent match the one from any
        // earlier call, which is what lets cancel remove a previously scheduled alarm.
        PendingIntent pi = PendingIntent.getBroadcast(this.cordova.getContext(), 0, i, 0);
        long remainderTime;
        if(SET.equals(action)){
            // Cancelling first makes the new time replace the existing alarm rather than add a
            // second one.
            am.cancel(pi);
            remainderTime = data.getLong(0);
            am.set(AlarmManager.RTC_WAKEUP, remainderTime, pi);
        }else if (SET_REPEATING.equals(action)){
            am.cancel(pi);
            remainderTime = data.getLong(0);
            am.setRepeating(AlarmManager.RTC_WAKEUP, remainderTime, AlarmManager.INTERVAL_DAY , pi);
        }else if(CANCEL.equals(action)){            
            am.cancel(pi);
        }
        // Unrecognised actions also end here and report NO_RESULT, not an error.
        result = new PluginResult(PluginResult.Status.NO_RESULT);
    } catch (Exception ex) {
        result = new PluginResult(PluginResult.Status.ERROR, ex.toString());
    }
    return result;
  }
}
