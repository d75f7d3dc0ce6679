/*
 * Shows night mode's end time and boxes for its keys; the end button cancels the pending end alarm
 * and sends its broadcast at once, so the mode ends now and not twice.
 */
package com.sydevel.modec.fat;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.text.DecimalFormat;

// Opened from night mode's notification (action com.sydevel.modec.fat.Notifi)
public class Notifi extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notifi);
		Resources res = getResources();
		DecimalFormat formatter = new DecimalFormat("00");
		TextView endText = (TextView) findViewById(R.id.tnend);
		// The end time comes from "etxt3" (hour, default 8) and "etxt4" (minute, default 0), each
		// padded to two digits: 7 and 5 show as 07:05.
		endText.setText(res.getString(R.string.sina1) + " "
				+ formatter.format(getSharedPreferences("etxt3", 0).getInt("etxt3", 8)) + ":"
				+ formatter.format(getSharedPreferences("etxt4", 0).getInt("etxt4", 0)));
		Merkez.keep(this, R.id.cnredd, "redd", false);
		Merkez.keep(this, R.id.cnsmse, "smse", false);

		findViewById(R.id.bnend).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent ipt = new Intent(Notifi.this, Broadwaiptal.class);
				// cancel matches only a pending Broadwaiptal broadcast made with request code 3.
				PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 3, ipt, PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
				alarmManager.cancel(pendingIntent);
				// The broadcast is sent directly, so Broadwaiptal restores the phone right away.
				sendBroadcast(new Intent(Notifi.this, Broadwaiptal.class));
				finish();
			}
		});
		// Textosms opens with gelen 101, and this screen finishes.
		Merkez.open(this, R.id.bntext, Textosms.class, "gelen", 101, true);
	}
}
