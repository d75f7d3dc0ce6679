/*
 * Night mode's screen: two boxes kept in the default preferences, an "enable" box that stores its
 * state and sets or cancels a daily Broadwa broadcast, and buttons that open the other screens and
 * finish this one. onCreate re-applies the stored "enable" state each time, so the alarm follows
 * the start time last saved. Back always returns to Merkez.
 */
package com.sydevel.modec.fat;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;

import java.util.Calendar;

public class Anaact extends Activity {
	SharedPreferences prefs;
	CheckBox enableBox;

	@Override
	public void onBackPressed() {
		// Merkez is started and this screen finished before the default back handling, so back
		// leads to the hub and not to whatever lay below.
		Intent intent = new Intent(this, Merkez.class);
		startActivity(intent);
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.anaact);
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		Merkez.keep(this, R.id.cbredd, "bredd", false);
		Merkez.keep(this, R.id.csmse, "smse", false);
		enableBox = (CheckBox) findViewById(R.id.cenable);
		enableBox.setChecked(prefs.getBoolean("enable", false));
		// the alarm follows the times last chosen in Saats
		schedule(enableBox.isChecked());

		enableBox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SaveChanged("enable", enableBox.isChecked());
				schedule(enableBox.isChecked());
			}
		});

		Merkez.open(this, R.id.btimes, Saats.class, "act", 1, true);
		Merkez.open(this, R.id.bdays, Aralik.class, "act", 1, true);
		Merkez.open(this, R.id.bsettings, Setter.class, null, 0, true);
		Merkez.open(this, R.id.bvolumes, Seeks.class, "ilkmi", 2, true);
		Merkez.open(this, R.id.btext, Textosms.class, "gelen", 0, true);
		Merkez.open(this, R.id.blist, Izinver.class, "gelen", 0, true);
		Merkez.open(this, R.id.bhelpnight, Yardimsms.class, "des", 4, false);
	}

	// a daily alarm at the night's start time (etxt1:etxt2) that sends Broadwa
	private void schedule(boolean on) {
		Intent intent = new Intent(this, Broadwa.class);
		// Request code 1 with FLAG_UPDATE_CURRENT gives the same PendingIntent every call, so
		// cancel matches the alarm set here and a new schedule replaces the old one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		if (!on) {
			alarmManager.cancel(pendingIntent);
			return;
		}
		Calendar calendar = Calendar.getInstance();
		// Hour and minute come from separate preference files named like their keys; with nothing
		// stored the night starts at 23:00.
		calendar.set(Calendar.HOUR_OF_DAY, getSharedPreferences("etxt1", 0).getInt("etxt1", 23));
		calendar.set(Calendar.MINUTE, getSharedPreferences("etxt2", 0).getInt("etxt2", 0));
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// A start time already passed today moves to tomorrow: at 23:30 with a 23:00 start, the
		// first alarm is 23:00 the next day, then every 24 hours.
		if (calendar.getTimeInMillis() <= System.currentTimeMillis())
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
	}

	/**
	 * commit() writes synchronously, so the value is stored before schedule() runs.
	 */
	public void SaveChanged(String key, boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
}
