/*
 * The cinema receiver sets its flags, then runs start(), which the meeting mode shares: it saves
 * the ringer once, silences or vibrates the phone, sets an end alarm "saat" seconds away and posts
 * an ongoing notification that opens the mode's screen. BroadwaiptalSinema.end undoes the ringer
 * and the notification.
 */
package com.sydevel.modec.fat;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;

// Starts the cinema mode for "saat" seconds; "ilk" is 0 for a new start, 1 for an extension
public class BroadwaSinema extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("redds", true);
		// SMS replies in cinema mode default to on when "smssin" was never set.
		editor.putBoolean("smssinema", prefs.getBoolean("smssin", true));
		editor.commit();
		start(context, intent, prefs.getBoolean("vibmute", false), "ringersin", BroadwaiptalSinema.class, 4, 10003,
				SinemaNotifi.class, R.string.cinema_on);
	}

	// shared with the meeting mode: the ringer, the end alarm and the ongoing notification that opens the mode's screen
	static void start(Context context, Intent intent, boolean vibrate, String ringerKey, Class<?> end, int requestCode,
			int notificationId, Class<?> screen, int title) {
		int saat = intent.getExtras().getInt("saat");
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// a start while the mode is on keeps the ringer saved before it
		SharedPreferences vol = context.getSharedPreferences("vol", 0);
		// The ringer is saved only on a new start and only when no value is kept yet: a phone on
		// normal saves NORMAL, and a second start while silent leaves NORMAL in place for end() to
		// restore.
		if (intent.getExtras().getInt("ilk") == 0 && !vol.contains(ringerKey)) {
			SharedPreferences.Editor edt = vol.edit();
			edt.putInt(ringerKey, audioManager.getRingerMode());
			edt.commit();
		}
		audioManager.setRingerMode(vibrate ? AudioManager.RINGER_MODE_VIBRATE : AudioManager.RINGER_MODE_SILENT);

		// Seconds become milliseconds in long arithmetic; saat 5400 ends 5,400,000 ms from now.
		long biten = System.currentTimeMillis() + saat * 1000L;
		// The same request code and end class give the same PendingIntent, so an extension's alarm
		// replaces the earlier end time.
		PendingIntent endIntent = PendingIntent.getBroadcast(context.getApplicationContext(), requestCode,
				new Intent(context, end), PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, biten, endIntent);

		Intent open = new Intent(context, screen);
		// The screen gets the length ("aman") and the end time ("biten") it needs to show what is
		// left.
		open.putExtra("aman", saat);
		open.putExtra("biten", biten);
		PendingIntent pit = PendingIntent.getActivity(context, requestCode, open, PendingIntent.FLAG_UPDATE_CURRENT);
		Resources res = context.getResources();
		Notification.Builder build = new Notification.Builder(context);
		// The text ends with the end time as HH:mm; ongoing keeps it from being swiped away, and
		// the same id replaces it on an extension.
		build.setContentTitle(res.getString(title))
				.setContentText(res.getString(R.string.sina1) + " " + new SimpleDateFormat("HH:mm").format(new Date(biten)))
				.setSmallIcon(R.drawable.on)
				.setContentIntent(pit)
				.setOngoing(true);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(notificationId, build.build());
	}
}
