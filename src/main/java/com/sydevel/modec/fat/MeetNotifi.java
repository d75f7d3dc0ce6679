/*
 * Shows a transparent, untitled dialog with the end time passed in the launching intent's "biten"
 * extra, and lets the user change three boolean settings ("reddmeet", "smstop", "trick2") kept in
 * the default SharedPreferences. onCreate reads those settings to set the checkboxes and the
 * status text, and each checkbox click writes its new value back through SaveChanged. The buttons
 * either cancel the alarm PendingIntent with request code 6 and broadcast to BroadwaiptalMeet,
 * cancel notification 10004 and broadcast a seconds count to BroadwaMeeting, or start Textosms or
 * Izinver.
 */
package com.sydevel.modec.fat;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import java.text.SimpleDateFormat;

public class MeetNotifi extends Activity {

    long endTime;
    String endText,meetingText;
    SharedPreferences sp;
    boolean trick,rejectEnabled,smsEnabled;
    SharedPreferences text;
    Resources res;
    TextView tmeet, rejectText,autoText;
    CheckBox rejectBox, smsBox,trickBox;
    int aman;
    AudioManager am;
    int ringer;
    NotificationManager nm;
    SharedPreferences volum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.meetnotif);
        // Touching outside the dialog does not close it, so only the buttons (or Back) leave this
        // screen.
        setFinishOnTouchOutside(false);
        
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
       
        res = getResources();

        // The launching intent must carry extras, otherwise the calls on extras below throw a
        // NullPointerException.
        Bundle extras = getIntent().getExtras();
        aman = extras.getInt("aman");

        endTime = getIntent().getExtras().getLong("biten");

        // The pattern gives a 24-hour clock in the device's default time zone; for example, an
        // endTime that falls at 2:05 pm local time shows as "14:05".
        SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm");
        endText =  res.getString(R.string.sina1) + "  "+outputFormat.format(endTime);

        tmeet = (TextView) findViewById(R.id.tmeet);
        tmeet.setText(endText);

        // The same default preferences file is written by SaveChanged, so the keys read here are
        // the ones the checkbox listeners update.
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        rejectText=(TextView)findViewById(R.id.ilkmeet);
        trick=sp.getBoolean("trick2", false);
        smsEnabled=sp.getBoolean("smstop", true);
        rejectEnabled=sp.getBoolean("reddmeet", false);
        // The label comes from a separate private preferences file "ttextt" under the key "ttss",
        // and the R.string.meeting resource is used when that key is absent.
        text = getSharedPreferences("ttextt", 0);
		meetingText= text.getString("ttss", res.getString(R.string.meeting));
		
		 autoText=(TextView)findViewById(R.id.aaa);
		 autoText.setTextColor(Color.RED);
		 autoText.setText("`"+meetingText+"` "+res.getString(R.string.autotext));
	      

        rejectBox = (CheckBox) findViewById(R.id.cbno);
        smsBox = (CheckBox) findViewById(R.id.ch1);
        trickBox = (CheckBox) findViewById(R.id.ch2);
        
        // There are three display states: with reject off, the text is rj1 and both the SMS box
        // and the auto text are hidden; with reject on and SMS on, the text is rj3 and the auto
        // text shows; with reject on and SMS off, the text is rj2.
        if(rejectEnabled){
        	rejectBox.setChecked(true);
        	smsBox.setVisibility(View.VISIBLE);
        	if(smsEnabled){
        		smsBox.setChecked(true);
        		rejectText.setText(res.getString(R.string.rj3));
        		autoText.setVisibility(View.VISIBLE);
        		}
        	else{
        		smsBox.setChecked(false);
        		rejectText.setText(res.getString(R.string.rj2));
        		autoText.setVisibility(View.GONE);
        	}
        }else{
        	rejectBox.setChecked(false);
        	rejectText.setText(res.getString(R.string.rj1));
        	autoText.setVisibility(View.GONE);
        	smsBox.setVisibility(View.GONE);
        	
        }
        if(trick)
    		trickBox.setChecked(true);
    	else
    		trickBox.setChecked(false);
        
        
        // These click handlers repeat the three-state logic from onCreate. They use the boxes'
        // current checked state rather than the fields read at startup, because those fields are
        // never updated after a click.
        rejectBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (rejectBox.isChecked())
				{
					SaveChanged("reddmeet", true);
					smsBox.setVisibility(View.VISIBLE);
					rejectText.setText(res.getString(smsBox.isChecked() ? R.string.rj3 : R.string.rj2));
					autoText.setVisibility(smsBox.isChecked() ? View.VISIBLE : View.GONE);
				} else {
					SaveChanged("reddmeet", false);
					autoText.setVisibility(View.GONE);
					smsBox.setVisibility(View.GONE);
					rejectText.setText(res.getString(R.string.rj1));
				}
            }
        });

        // This box can only be clicked while it is visible, which happens only when rejectBox is
        // checked.
        smsBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (smsBox.isChecked())
				{
					SaveChanged("smstop", true);
					rejectText.setText(res.getString(R.string.rj3));
					autoText.setVisibility(View.VISIBLE);
				} else {
					SaveChanged("smstop", false);
					rejectText.setText(res.getString(R.string.rj2));
					autoText.setVisibility(View.GONE);
				}
            }
        });
        
        trickBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (trickBox.isChecked())
					SaveChanged("trick2", true);
				else
					SaveChanged("trick2", false);
            }
        });


        nm = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);


        Button cancel = (Button) findViewById(R.id.mcancels);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // AlarmManager.cancel removes any pending alarm whose PendingIntent is equal to
                // this one, meaning the same BroadwaiptalMeet target and request code 6. The same
                // broadcast is then sent at once instead.
                Intent ipt = new Intent(MeetNotifi.this, BroadwaiptalMeet.class);
                PendingIntent pendingIntent =
                        PendingIntent.getBroadcast(MeetNotifi.this.getApplicationContext(), 6, ipt, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(pendingIntent);
                Intent intent = new Intent(MeetNotifi.this, BroadwaiptalMeet.class);
                sendBroadcast(intent);
                finish();
            }
        });

        Button dvm = (Button) findViewById(R.id.mdvmc);
        dvm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The notification with id 10004 is removed before the alarm is cancelled and the
                // broadcast is sent.
                nm.cancel(10004);
                Intent ipt = new Intent(MeetNotifi.this, BroadwaiptalMeet.class);
                PendingIntent pendingIntent =
                        PendingIntent.getBroadcast(MeetNotifi.this.getApplicationContext(), 6, ipt, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                long now = System.currentTimeMillis();

                // Math.abs makes the gap positive whether endTime is in the past or the future.
                // For example, an endTime 30 minutes ahead gives 1,800,000 ms, which becomes 1800
                // seconds and then 5400 after the hour is added.
                long timer = Math.abs(endTime - now);
                alarmManager.cancel(pendingIntent);
                // seconds between now and the stored time, plus one hour
                int seconds = (int) (3600 + timer / 1000);
                Intent intent = new Intent(MeetNotifi.this, BroadwaMeeting.class);
                intent.putExtra("saat", seconds);
                intent.putExtra("ilk", 1);
                sendBroadcast(intent);
                finish();
            }
        });
        
        Button text = (Button) findViewById(R.id.butm1);
        text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The intent passes "gelen" as 5 and endTime again under "biten", and this dialog
                // closes after starting the activity.
                Intent intent = new Intent(MeetNotifi.this, Textosms.class);
                intent.putExtra("gelen", 5);
                intent.putExtra("biten", endTime);
                startActivity(intent);
                finish();
            }
        });
        
        Button text1 = (Button) findViewById(R.id.butfora);
        text1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Unlike the other buttons, this one does not call finish(), so the dialog stays
                // underneath the started activity.
                Intent intent = new Intent(MeetNotifi.this, Izinver.class);
                intent.putExtra("gelen", 31);
                startActivity(intent);
                
            }
        });
        
    
    }
    /**
     * The method fetches the default preferences again, stores them in sp, and commits
     * synchronously so the value is on disk before it returns. The boolean that commit() returns
     * is ignored.
     */
    public void SaveChanged(String key, boolean value) {
        sp = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor e = sp.edit();
        e.putBoolean(key, value);
        e.commit();
    }


}
