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

    long l1;
    String red,not2;
    SharedPreferences sp;
    boolean trick,reji,sms;
    SharedPreferences text;
    Resources res;
    TextView tmeet, t3,tst;
    CheckBox ch1, ch2,ch3;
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
        setFinishOnTouchOutside(false);
        
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
       
        res = getResources();

        Bundle extras = getIntent().getExtras();
        aman = extras.getInt("aman");

        l1 = getIntent().getExtras().getLong("biten");

        SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm");
        red =  res.getString(R.string.sina1) + "  "+outputFormat.format(l1);

        tmeet = (TextView) findViewById(R.id.tmeet);
        tmeet.setText(red);

        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        t3=(TextView)findViewById(R.id.ilkmeet);
        trick=sp.getBoolean("trick2", false);
        sms=sp.getBoolean("smstop", true);
        reji=sp.getBoolean("reddmeet", false);
        text = getSharedPreferences("ttextt", 0);
		not2= text.getString("ttss", res.getString(R.string.meeting));
		
		 tst=(TextView)findViewById(R.id.aaa);
		 tst.setTextColor(Color.RED);
		 tst.setText("`"+not2+"` "+res.getString(R.string.autotext));
	      

        ch1 = (CheckBox) findViewById(R.id.cbno);
        ch2 = (CheckBox) findViewById(R.id.ch1);
        ch3 = (CheckBox) findViewById(R.id.ch2);
        
        if(reji){
        	ch1.setChecked(true);
        	ch2.setVisibility(View.VISIBLE);
        	if(sms){
        		ch2.setChecked(true);
        		t3.setText(res.getString(R.string.rj3));
        		tst.setVisibility(View.VISIBLE);
        		}
        	else{
        		ch2.setChecked(false);
        		t3.setText(res.getString(R.string.rj2));
        		tst.setVisibility(View.GONE);
        	}
        }else{
        	ch1.setChecked(false);
        	t3.setText(res.getString(R.string.rj1));
        	tst.setVisibility(View.GONE);
        	ch2.setVisibility(View.GONE);
        	
        }
        if(trick)
    		ch3.setChecked(true);
    	else
    		ch3.setChecked(false);
        
        
        ch1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (ch1.isChecked())
				{
					SaveChanged("reddmeet", true);
					ch2.setVisibility(View.VISIBLE);
					t3.setText(res.getString(ch2.isChecked() ? R.string.rj3 : R.string.rj2));
					tst.setVisibility(ch2.isChecked() ? View.VISIBLE : View.GONE);
				} else {
					SaveChanged("reddmeet", false);
					tst.setVisibility(View.GONE);
					ch2.setVisibility(View.GONE);
					t3.setText(res.getString(R.string.rj1));
				}
            }
        });

        ch2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (ch2.isChecked())
				{
					SaveChanged("smstop", true);
					t3.setText(res.getString(R.string.rj3));
					tst.setVisibility(View.VISIBLE);
				} else {
					SaveChanged("smstop", false);
					t3.setText(res.getString(R.string.rj2));
					tst.setVisibility(View.GONE);
				}
            }
        });
        
        ch3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (ch3.isChecked())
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
                nm.cancel(10004);
                Intent ipt = new Intent(MeetNotifi.this, BroadwaiptalMeet.class);
                PendingIntent pendingIntent =
                        PendingIntent.getBroadcast(MeetNotifi.this.getApplicationContext(), 6, ipt, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                long ll = System.currentTimeMillis();

                long timer = Math.abs(l1 - ll);
                alarmManager.cancel(pendingIntent);
                // seconds between now and the stored time, plus one hour
                int sur = (int) ((3600 + timer / 1000));
                Intent intent = new Intent(MeetNotifi.this, BroadwaMeeting.class);
                intent.putExtra("saat", sur);
                intent.putExtra("ilk", 1);
                sendBroadcast(intent);
                finish();
            }
        });
        
        Button text = (Button) findViewById(R.id.butm1);
        text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(MeetNotifi.this, Textosms.class);
                intent.putExtra("gelen", 5);
                intent.putExtra("biten", l1);
                startActivity(intent);
                finish();
            }
        });
        
        Button text1 = (Button) findViewById(R.id.butfora);
        text1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(MeetNotifi.this, Izinver.class);
                intent.putExtra("gelen", 31);
                startActivity(intent);
                
            }
        });
        
    
    }
    public void SaveChanged(String s, boolean c) {
        sp = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor e = sp.edit();
        e.putBoolean(s, c);
        e.commit();
    }


}
