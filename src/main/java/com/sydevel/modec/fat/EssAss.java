package com.sydevel.modec.fat;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;

// Started by Broadwa: applies the night's volumes, brightness and Wi-Fi, then finishes
public class EssAss extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen only applies settings and finishes at once, so its window is kept
		// transparent.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences volum = getSharedPreferences("vol", 0);
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// "ses" defaults to true, so volumes are applied unless the user turned this off. A stream
		// with no saved level is set to 1.
		if (prefs.getBoolean("ses", true)) {
			// The "ses1" level goes through Ayarla rather than onto one named stream.
			// NightModeTest sees it land on the ring volume.
			new Ayarla(am).adjustVolume(volum.getInt("ses1", 0));
			am.setStreamVolume(AudioManager.STREAM_NOTIFICATION, volum.getInt("ses2", 1), 0);
			am.setStreamVolume(AudioManager.STREAM_MUSIC, volum.getInt("ses3", 1), 0);
			am.setStreamVolume(AudioManager.STREAM_SYSTEM, volum.getInt("ses4", 1), 0);
			am.setStreamVolume(AudioManager.STREAM_VOICE_CALL, volum.getInt("ses5", 1), 0);
		}
		// Manual mode comes first; under automatic brightness the level written next would not
		// hold.
		Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, volum.getInt("isik", 0));
		// Wi-Fi is only ever turned off here, and only when "wifim" was ticked (default false).
		if (prefs.getBoolean("wifim", false)) {
			WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			wifiManager.setWifiEnabled(false);
		}
		// Nothing is shown, so the activity ends as soon as the settings are written.
		finish();
	}
}
