/*
 * Ends the cinema mode: clears the flags BroadwaSinema.onReceive set, then end() restores the
 * ringer saved under "ringersin" and cancels notification 10003. end() is shared with the meeting
 * mode.
 */
package com.sydevel.modec.fat;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.PreferenceManager;

// The end of the cinema mode
public class BroadwaiptalSinema extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
		editor.putBoolean("redds", false);
		editor.putBoolean("smssinema", false);
		editor.commit();
		end(context, "ringersin", 10003);
	}

	// shared with the meeting mode: the ringer back as saved at the start and forgotten, the notification gone
	static void end(Context context, String ringerKey, int notificationId) {
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		SharedPreferences vol = context.getSharedPreferences("vol", 0);
		// Without a saved value the ringer goes to normal.
		audioManager.setRingerMode(vol.getInt(ringerKey, AudioManager.RINGER_MODE_NORMAL));
		// Removing the key lets the next new start save the ringer afresh, since start() saves
		// only when the key is absent.
		vol.edit().remove(ringerKey).commit();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The id must match the one start() posted for the same mode.
		notificationManager.cancel(notificationId);
	}
}
