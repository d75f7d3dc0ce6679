package com.sydevel.modec.fat;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * On each trigger, if today is enabled under the unsuffixed day keys (a missing key counts as
 * enabled), it stores the current device state and starts night mode.
 */
public class Broadwa extends BroadcastReceiver {

    int endHour;
	int  endMinute;
	boolean bluetoothEnabled;
	AudioManager audioManager;
	BluetoothAdapter bluetoothAdapter;
	boolean smsAlertEnabled;
	Boolean trickEnabled;
	SharedPreferences prefs;
	WifiManager wifiManager;
	Boolean mondayEnabled;
	Boolean tuesdayEnabled;
	Boolean wednesdayEnabled;
	Boolean thursdayEnabled;
	Boolean fridayEnabled;
	Boolean saturdayEnabled;
	Boolean sundayEnabled;
	boolean wifiEnabled;
	boolean autoModeEnabled;
	int ringer;
	int screenBrightness;
	int adValue;
	boolean rejectEnabled;
	String rejectText;
	SharedPreferences volumePrefs;
	SharedPreferences prefsTxt3;
	SharedPreferences prefsTxt4;
	Boolean tone1;	
	Boolean tone2;
	Boolean tone3;
	Boolean tone4;
	Boolean tone5;
	Boolean saat;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		volumePrefs = context.getSharedPreferences("vol", 0);
		audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		prefsTxt3 = context.getSharedPreferences("etxt3", 0);
		prefsTxt4 = context.getSharedPreferences("etxt4", 0);
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		tone1 = (prefs.getBoolean("rw1s", true));
		tone2 = (prefs.getBoolean("rw2s", false));
		tone3 = (prefs.getBoolean("rw3s", false));
		tone4 = (prefs.getBoolean("rw4s", false));
		tone5 = (prefs.getBoolean("rw5s", false));	
		trickEnabled = (prefs.getBoolean("tricks", false));
		// The end time defaults to 08:00 and is kept in two separate preference files.
		endHour = (prefsTxt3.getInt("etxt3", 8));
		endMinute = (prefsTxt4.getInt("etxt4", 0));
		
		//Get ringer mode
		switch (audioManager.getRingerMode()) {
		case AudioManager.RINGER_MODE_SILENT:
		    ringer=0; 
		    break;
		case AudioManager.RINGER_MODE_VIBRATE:
			ringer=1;
		    break;
		case AudioManager.RINGER_MODE_NORMAL:
		    ringer=2;
		    break;
		}

	
		rejectEnabled =(prefs.getBoolean("bredd", false));   
		smsAlertEnabled =(prefs.getBoolean("smse", false));
		mondayEnabled =(prefs.getBoolean("pzrt", true));
		tuesdayEnabled =(prefs.getBoolean("sal", true));
		wednesdayEnabled =(prefs.getBoolean("car", true));
		thursdayEnabled =(prefs.getBoolean("per", true));
		fridayEnabled =(prefs.getBoolean("cum", true));
		saturdayEnabled =(prefs.getBoolean("cmrt", true));
		sundayEnabled =(prefs.getBoolean("paz", true));
		
		Calendar cn = Calendar.getInstance(); 
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Only one branch can match, so
		// startNight runs at most once.
		int daysOfWeek = cn.get(Calendar.DAY_OF_WEEK); 
		//1 sunday
		if(daysOfWeek == 1 && sundayEnabled == true){
			startNight(context,intent);
		}
		//2 monday
		if(daysOfWeek == 2 && mondayEnabled == true){
			startNight(context,intent);
		}
		//3 tuesday
		if(daysOfWeek == 3 && tuesdayEnabled == true){
			startNight(context,intent);
		}
		//4 wednesday
		if(daysOfWeek == 4 && wednesdayEnabled == true){
			startNight(context,intent);
		}
		//5 thursday
		if(daysOfWeek == 5 && thursdayEnabled == true){
			startNight(context,intent);
		}
		//6 friday
		if(daysOfWeek == 6 && fridayEnabled == true){
			startNight(context,intent);
		}
		//7 saturday
		if(daysOfWeek == 7 && saturdayEnabled == true){
			startNight(context,intent);
		}
		
	}
	
	//start the night
	private void startNight(Context context,Intent intent){
	
	    // "cl4" must be read before it is cleared below. Its value, default true, is copied to
	    // "cl4m".
	    autoModeEnabled = (prefs.getBoolean("cl4", true));
	    
	    if(autoModeEnabled == true){
	    	SaveChanged("cl4m", true, context);
	    }else{
	    	SaveChanged("cl4m", false, context);
	    }
	    SaveChanged("cl4", false, context);
		Resources res = context.getResources();
	    wifiEnabled =wifiManager.isWifiEnabled();	
		bluetoothEnabled = bluetoothAdapter != null && bluetoothAdapter.isEnabled();
		
		// Copies the current option flags to their "s" keys as they stood when the night started.
		if(trickEnabled == true){
			SaveChanged("trick2s", true, context);
		}else{
			SaveChanged("trick2s", false, context);
		}
		
		if(tone1 == true){
			 SaveChanged("cal1s", true, context);
		 }else{
			 SaveChanged("cal1s", false, context);
		 }
		if(tone2 == true){
			 SaveChanged("cal2s", true, context);
		 }else{
			 SaveChanged("cal2s", false, context);
		 }
		if(tone3 == true){
			 SaveChanged("cal3s", true, context);
		 }else{
			 SaveChanged("cal3s", false, context);
		 }
		if(tone4 == true){
			 SaveChanged("cal4s", true, context);
		 }else{
			 SaveChanged("cal4s", false, context);
		 }
		if(tone5 == true){
			 SaveChanged("cal5s", true, context);
		 }else{
			 SaveChanged("cal5s", false, context);
		 }
		
		// Picks the notification text: rj3 when reject and SMS are both on, rj2 for reject alone,
		// and rj1 otherwise.
		if(rejectEnabled == true){
			 SaveChanged("redd", true, context);
			 if(smsAlertEnabled == true){
				 rejectText = res.getString(R.string.rj3);
			 }else{
				 rejectText = res.getString(R.string.rj2);
			 } 
		 }else{
			 SaveChanged("redd", false, context);
			 rejectText = res.getString(R.string.rj1);
		 }
		
		

		int ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
		int notificationVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
		int musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		int systemVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
		int callVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
		int alarmVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);

		// If the setting is missing, screenBrightness keeps its previous value, which is 0 on a
		// new instance.
		try {
		    screenBrightness = android.provider.Settings.System.getInt(
		        context.getContentResolver(),
		        Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e) {
		    e.printStackTrace();
		}
		
		// The snapshot goes into the "vol" file under fixed keys (dses1 to dses6, ringer, lg).
		// Wi-Fi and Bluetooth go into the default preferences. Each uses a synchronous commit, so
		// all of it is stored before the alarm is set and the activity starts.
		SaveChanged("dfwifi", wifiEnabled, context);
		SaveChanged("dfbht", bluetoothEnabled, context);
		SaveSes("dses1", ringVolume, context);
		SaveSes("ringer", ringer, context);
		SaveSes("dses2", notificationVolume, context);
		SaveSes("dses3", musicVolume, context);
		SaveSes("dses4", systemVolume, context);
		SaveSes("dses5", callVolume, context);
		SaveSes("dses6", alarmVolume, context);
		SaveSes("lg", screenBrightness, context);

		Intent notifiIntent = new Intent("com.sydevel.modec.fat.Notifi");
		Intent essAssIntent = new Intent(context, EssAss.class);
		//time trigger
		 Calendar calendar = Calendar.getInstance();
		 Calendar cn = Calendar.getInstance(); 
		 // The end time is today at endHour:endMinute:00. If that is not after now, a day is
		 // added. For example, at 23:30 with an 08:00 end, the alarm is set for tomorrow at 08:00.
		 // At 06:00, it is set for today at 08:00.
		 calendar.set(Calendar.HOUR_OF_DAY, endHour);
		 calendar.set(Calendar.MINUTE, endMinute);
		 calendar.set(Calendar.SECOND, 0);
	  
		long endTime = calendar.getTimeInMillis();
		long currentTime = cn.getTimeInMillis();
		
		Intent endIntent = new Intent(context, Broadwaiptal.class);
		// A fixed request code plus FLAG_UPDATE_CURRENT gives the same PendingIntent each time, so
		// setting it again replaces the earlier end alarm.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 3, endIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		if(endTime > currentTime){
			alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
		}else{
			alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY, pendingIntent);	
		}
	
		
		
		//activate new task
		   try {
			Thread.sleep(50);
		
			// NEW_TASK is required when starting an activity from a receiver's context. CLEAR_TASK
			// replaces any task already open for it.
			essAssIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(essAssIntent);
			
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		//notification
		PendingIntent pit = PendingIntent.getActivity(context, 2, notifiIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
						
		Notification.Builder build = new Notification.Builder(context);
		build
		.setContentTitle(res.getString(R.string.sleep))
		.setTicker(res.getString(R.string.goodn))
		.setSmallIcon(R.drawable.seekbar_background)
		.setContentText(rejectText)
		.setPriority(Notification.PRIORITY_HIGH)
		.setContentIntent(pit)
		.setOngoing(true);

		// Pads to two digits: hour 8 and minute 5 show as "08:05".
		DecimalFormat formatter = new DecimalFormat("00"); 
				
		Notification info = new Notification.BigTextStyle(build)
				.bigText(res.getString(R.string.sina1) + " " + formatter.format(endHour) +  ":" + formatter.format(endMinute)).build();
		// A fixed id means each new night notification replaces the previous one.
		notificationManager.notify(10002, info);
			
	}
	
	/**
	 * Writes to volumePrefs, which onReceive assigns, so this works only after onReceive has run.
	 */
	private void SaveSes(String key, int values, Context context)
	 {
	 SharedPreferences.Editor edt = volumePrefs.edit();
	 edt.putInt(key, values);
	 edt.commit();
	 }
	
	 public void SaveChanged(String key, boolean value, Context context)
	 {
	 prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
	 SharedPreferences.Editor editor = prefs.edit();
	 editor.putBoolean(key, value);
	 editor.commit();  
	 }
	
}
