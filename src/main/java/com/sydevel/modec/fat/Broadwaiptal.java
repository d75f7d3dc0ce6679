package com.sydevel.modec.fat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

// Broadwa's end alarm: the auto mode comes back as it was, then Iptalci restores the phone
public class Broadwaiptal extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("cl4", prefs.getBoolean("cl4m", false));
		editor.putBoolean("trick2s", false);
		editor.commit();
		Intent restore = new Intent(context, Iptalci.class);
		restore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(restore);
	}
}
