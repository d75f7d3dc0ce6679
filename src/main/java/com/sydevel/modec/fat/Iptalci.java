/*
 * Restores saved defaults in one pass and closes itself without showing a layout. It clears the
 * "redd" flag and sets six audio streams to the volumes stored under "dses1" to "dses6". It then
 * writes the stored brightness, switches brightness to automatic, and sets Wi-Fi and Bluetooth
 * from "dfwifi" and "dfbht". Finally it cancels notification 10002, shows a toast and finishes.
 */
package com.sydevel.modec.fat;

import android.app.Activity;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Window;
import android.widget.Toast;

public class Iptalci extends Activity {
	SharedPreferences defaultPrefs, timePrefs1, timePrefs2, volumePrefs,
			settingsPrefs, timePrefs3, timePrefs4;
	private AudioManager am;
	int numb;
	boolean isEnabled, wifiMode, dataMode, bluetoothOn, defaultWifi;
	BluetoothAdapter bluetoothAdapter;
	ConnectivityManager connectivityManager;
	WifiManager wifiManager;
	private ContentResolver contentResolver;
	private Window window;
	int savedVolume1, savedVolume2, savedVolume3, savedVolume4,
			savedVolume5, savedVolume6, defaultVolume1, defaultVolume2,
			defaultVolume3, defaultVolume4, defaultVolume5, defaultVolume6,
			count, brightnessLevel, volumeTemp, idle, level;
	float brightnessFraction, savedBrightness;
	String phone, notice;
	NotificationManager notificationManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFinishOnTouchOutside(false);
		// A transparent background means nothing but the toast is visible during the brief moment
		// before finish.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		volumePrefs = getSharedPreferences("vol", 0);
		settingsPrefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		wifiMode = settingsPrefs.getBoolean("wifim", true);
		dataMode = settingsPrefs.getBoolean("datam", true);
		defaultWifi = settingsPrefs.getBoolean("dfwifi", true);
		bluetoothOn = settingsPrefs.getBoolean("dfbht", true);
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		savedVolume1 = volumePrefs.getInt("ses1", 0);
		savedVolume2 = volumePrefs.getInt("ses2", 0);
		savedVolume3 = volumePrefs.getInt("ses3", 0);
		savedVolume4 = volumePrefs.getInt("ses4", 0);
		savedVolume5 = volumePrefs.getInt("ses5", 0);
		savedVolume6 = volumePrefs.getInt("ses6", 0);
		defaultVolume1 = volumePrefs.getInt("dses1", 0);
		defaultVolume2 = volumePrefs.getInt("dses2", 0);
		defaultVolume3 = volumePrefs.getInt("dses3", 0);
		defaultVolume4 = volumePrefs.getInt("dses4", 0);
		defaultVolume5 = volumePrefs.getInt("dses5", 0);
		defaultVolume6 = volumePrefs.getInt("dses6", 0);
		brightnessLevel = volumePrefs.getInt("lg", 0);
		// The float cast avoids integer division. For example, a level of 128 gives about 0.502
		// rather than 0.
		brightnessFraction = (float) brightnessLevel / 255;
		contentResolver = getContentResolver();
		Resources res = getResources();
		Toast.makeText(getBaseContext(), res.getString(R.string.gm),
				Toast.LENGTH_LONG).show();
		am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// "redd" is the key IncomingCallReder reads as rejectUnknown, so clearing it stops unknown
		// callers being rejected with the default text.
		SaveChanged("redd", false);
		// Streams map in order: ring, notification, music, system, voice call, alarm. A volume
		// never saved reads as 0.
		am.setStreamVolume(AudioManager.STREAM_RING, defaultVolume1, 0);
		am.setStreamVolume(AudioManager.STREAM_NOTIFICATION, defaultVolume2, 0);
		am.setStreamVolume(AudioManager.STREAM_MUSIC, defaultVolume3, 0);
		am.setStreamVolume(AudioManager.STREAM_SYSTEM, defaultVolume4, 0);
		am.setStreamVolume(AudioManager.STREAM_VOICE_CALL, defaultVolume5, 0);
		am.setStreamVolume(AudioManager.STREAM_ALARM, defaultVolume6, 0);
		// Writing to Settings.System needs the app to hold permission to change system settings.
		// The raw level is written first, then automatic mode is switched on.
		Settings.System.putInt(contentResolver,
				Settings.System.SCREEN_BRIGHTNESS, brightnessLevel);
		Settings.System
				.putInt(contentResolver,
						Settings.System.SCREEN_BRIGHTNESS_MODE,
						Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
		// The else-if is the plain opposite case, so Wi-Fi is always set to match "dfwifi".
		if (defaultWifi) {
			wifiManager.setWifiEnabled(true);
		} else if (defaultWifi == false) {
			wifiManager.setWifiEnabled(false);
		}
		// getDefaultAdapter returns null on devices without Bluetooth, so both branches check for
		// it.
		if (bluetoothOn && bluetoothAdapter != null) {
			bluetoothAdapter.enable();
		} else if (bluetoothOn == false && bluetoothAdapter != null) {
			bluetoothAdapter.disable();
		}
		// cancel does nothing if no notification with this id is showing.
		notificationManager.cancel(10002);
		// Finishing inside onCreate means the activity never stays on screen.
		finish();
	}

	/**
	 * Writes one boolean to the default preferences. commit stores it synchronously before
	 * returning.
	 */
	public void SaveChanged(String x, boolean val) {
		defaultPrefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor edt = defaultPrefs.edit();
		edt.putBoolean(x, val);
		edt.commit();
	}
}
