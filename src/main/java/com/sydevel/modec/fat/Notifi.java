package com.sydevel.modec.fat;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import java.text.DecimalFormat;

// Opened from night mode's notification (action com.sydevel.modec.fat.Notifi)
public class Notifi extends Activity {
	SharedPreferences prefs;
	CheckBox rejectBox, smsBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notifi);
		Resources res = getResources();
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		DecimalFormat formatter = new DecimalFormat("00");
		TextView endText = (TextView) findViewById(R.id.tnend);
		endText.setText(res.getString(R.string.sina1) + " "
				+ formatter.format(getSharedPreferences("etxt3", 0).getInt("etxt3", 8)) + ":"
				+ formatter.format(getSharedPreferences("etxt4", 0).getInt("etxt4", 0)));
		rejectBox = (CheckBox) findViewById(R.id.cnredd);
		smsBox = (CheckBox) findViewById(R.id.cnsmse);
		rejectBox.setChecked(prefs.getBoolean("redd", false));
		smsBox.setChecked(prefs.getBoolean("smse", false));
		rejectBox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SaveChanged("redd", rejectBox.isChecked());
			}
		});
		smsBox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SaveChanged("smse", smsBox.isChecked());
			}
		});

		findViewById(R.id.bnend).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent ipt = new Intent(Notifi.this, Broadwaiptal.class);
				PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 3, ipt, PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
				alarmManager.cancel(pendingIntent);
				sendBroadcast(new Intent(Notifi.this, Broadwaiptal.class));
				finish();
			}
		});
		findViewById(R.id.bntext).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Notifi.this, Textosms.class);
				intent.putExtra("gelen", 101);
				startActivity(intent);
				finish();
			}
		});
	}

	public void SaveChanged(String key, boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
}
