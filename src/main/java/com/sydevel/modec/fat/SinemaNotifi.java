/*
 * Shows a transparent dialog built around an end time ("biten") that arrives in the starting
 * intent and is displayed as hours and minutes. A checkbox sets the "smssin" and "smssinema" flags
 * together and shows or hides a preview built from the stored "tts" text. The cancel button
 * removes the pending BroadwaiptalSinema alarm and then fires that receiver at once. The dvm
 * button computes a new duration from the end time and hands it to BroadwaSinema, and the
 * remaining buttons open Izinver and Textosms.
 */
package com.sydevel.modec.fat;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import java.text.SimpleDateFormat;

public class SinemaNotifi extends Activity {
	NotificationManager notificationManager;
	CheckBox csin;
	int ringer,aman;
	long endTime;
	SharedPreferences prefs,text,volum;
	AudioManager audioManager;
	String cinemaText,endText;	
	Resources res;
	TextView autoTextView,tsin;
	Button butsin;
	boolean smsEnabled;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.notifsinema);
        setFinishOnTouchOutside(false);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		res=getResources();   
		tsin=(TextView)findViewById(R.id.tsin1);
		butsin=(Button)findViewById(R.id.butsine);
		// getExtras() must not be null, so the starting intent has to carry extras. A missing
		// "aman" reads as 0, and a missing "biten" reads as 0 milliseconds.
		aman = getIntent().getExtras().getInt("aman");	
		endTime = getIntent().getExtras().getLong("biten");	
		// format takes the long as a Number of epoch milliseconds and renders it as 24-hour HH:mm
		// in the device time zone.
		SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm");
		endText=res.getString(R.string.sina1)+"  "+outputFormat.format(endTime);
		tsin.setText(endText);
	    prefs = PreferenceManager.getDefaultSharedPreferences(
	            getApplicationContext());
	    autoTextView = (TextView) findViewById(R.id.textView3333);
		csin=(CheckBox)findViewById(R.id.csin1);
		text = getSharedPreferences("ttextt", 0);  
		// Falls back to the sinema string resource when nothing is stored under "tts" in the
		// "ttextt" file.
		cinemaText=text.getString("tts",res.getString(R.string.sinema));
		// Defaults to true, the same default Sinema uses for this key, so the preview shows until
		// the user turns it off.
		smsEnabled=prefs.getBoolean("smssin", true); 
		if (smsEnabled){
			autoTextView.setText(res.getString(R.string.autotext)+"\n"+" ` "+cinemaText+" ` ");
			csin.setChecked(true);
		}else{
			csin.setChecked(false); 
			autoTextView.setVisibility(View.GONE);
		}	
	    notificationManager = (NotificationManager) this
	            .getSystemService(Context.NOTIFICATION_SERVICE);
	    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		csin.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Both keys get the same value on every tap, which keeps them in step.
				if(csin.isChecked()) {
					SaveChanged("smssin",true);
					SaveChanged("smssinema",true);
					autoTextView.setVisibility(View.VISIBLE);
					autoTextView.setText(res.getString(R.string.autotext)+"\n"+" ` "+cinemaText+" ` ");

				} else {
					SaveChanged("smssin",false);
					SaveChanged("smssinema",false);
					autoTextView.setVisibility(View.GONE);
				}	
			}
   });
	    
		Button cancel = (Button) findViewById(R.id.cancels);
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent ipt = new Intent(SinemaNotifi.this, BroadwaiptalSinema.class);
				// AlarmManager.cancel removes only an alarm whose PendingIntent matches this one,
				// meaning the same receiver and request code 4, so these must agree with how the
				// alarm was registered.
				PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(),4, ipt,PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);		
				alarmManager.cancel(pendingIntent);
				// After the alarm is removed, the receiver is triggered straight away by a direct
				// broadcast instead of waiting for the alarm.
				Intent intent = new Intent(SinemaNotifi.this, BroadwaiptalSinema.class);
				sendBroadcast(intent);
				finish();
			}
		});
	
		Button text1=(Button)findViewById(R.id.butforb);
		text1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(SinemaNotifi.this, Izinver.class);
				// Opens Izinver on top with "gelen" 31 while this dialog stays open.
				intent.putExtra("gelen",31);
				startActivity(intent);
			}
		});  
	
	butsin.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(SinemaNotifi.this, Textosms.class);
			intent.putExtra("gelen", 6);
			// Passes the end time on unchanged, so Textosms receives the same "biten" value.
			intent.putExtra("biten", endTime); 
			startActivity(intent);
			finish();
		}
	});	
	
	Button dvm = (Button) findViewById(R.id.dvmc);
	dvm.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
		// Removes the notification posted with id 10003 before the new time is sent.
		notificationManager.cancel(10003);
		Intent ipt = new Intent(SinemaNotifi.this, BroadwaiptalSinema.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(),4, ipt,PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);		
		long now = System.currentTimeMillis();
		// Math.abs keeps the gap positive, so an end time that has already passed also adds its
		// distance from now.
		long timer=Math.abs(endTime-now);
		alarmManager.cancel(pendingIntent);
		// Adds one hour to the gap in seconds. With the end 30 minutes away, timer is 1,800,000
		// ms, which gives 3600 + 1800 = 5400 seconds.
		int seconds = (int) (3600 + timer / 1000);
		Intent intent = new Intent(SinemaNotifi.this, BroadwaSinema.class);
		intent.putExtra("saat", seconds);
		// Sends "ilk" as 1, where the Sinema screen always sends 0.
		intent.putExtra("ilk", 1);
		sendBroadcast(intent);
		finish();
		}
	});

 }

/**
 * Fetches the default preferences again and commits one boolean synchronously, ignoring the
 * success result.
 */
public void SaveChanged(String key, boolean b){
		prefs = PreferenceManager.getDefaultSharedPreferences(
				getApplicationContext());
		Editor editor = prefs.edit();
		editor.putBoolean(key, b);
		editor.commit();
	}	
}
