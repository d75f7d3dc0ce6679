/*
 * A settings screen with two display modes, saved as the "ses" and "tricks" flags in default
 * preferences. The "ses" mode shows five volume sliders, their labels and the vib button; the
 * "tricks" mode shows five checkboxes that act as radio buttons, each saving an "rwNs" flag and
 * playing its own bundled sound. onCreate loads the saved flags and slider positions, applies them
 * to the widgets, and only then attaches listeners. Each slider change is committed at once to the
 * separate "vol" preferences, and SaveChanged commits one boolean to default preferences.
 */
package com.sydevel.modec.fat;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

public class Seeks extends Activity{
	
	/**
	 * mp1 to mp5 are started by sb1 to sb5 respectively; all six players are passed to
	 * Ayarla.release in onDestroy.
	 */
	MediaPlayer mp,mp1,mp2,mp3,mp4,mp5;
	
	static final int SES_ON=2,SES_OFF=0;
	/**
	 * s1 to s5 hold the saved slider positions loaded in onCreate; s1 is also reused by the vib
	 * button to remember the first slider's position before setting it to zero.
	 */
	int val=SES_OFF,s1,s2,s3,s4,s5,s6;
	/**
	 * r1 to r5 mirror rw1s to rw5s only at startup; the click handlers write the preferences
	 * directly and never update these fields, and ses1 holds the saved "ses" flag.
	 */
	boolean ses,ses1,r1,r2,r3,r4,r5;
	SharedPreferences sp;
	SharedPreferences volum;
	TextView t1,t2,t3,t4,t5,t6;
	CheckBox sb1,sb2,sb3,sb4,sb5,b,trick;
	Button vib;
	boolean tr,vb,tricks;
	private  AudioManager am;
	@Override
	public void onBackPressed() {
		
		// Anaact is started explicitly with extra "tek" set to 0, and this activity is finished so
		// it is not left underneath it.
		Intent i =new Intent(Seeks.this,Anaact.class);
		i.putExtra("tek", 0);
		startActivity(i);
		finish();
		super.onBackPressed();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.seekb);
		// Keeps the screen open when it is shown as a dialog and the user taps outside it.
		setFinishOnTouchOutside(false);
		
		// Slider positions live in the private "vol" file, while mode and radio flags live in
		// default preferences, so the two stores are read and written separately.
		volum=getSharedPreferences("vol",0);
		sp= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		 // Defaults make sb1 the only selected sound on first run, since only rw1s defaults to
		 // true.
		 r1=sp.getBoolean("rw1s", true);
		 r2=sp.getBoolean("rw2s", false);
		 r3=sp.getBoolean("rw3s", false);
		 r4=sp.getBoolean("rw4s", false);
		 r5=sp.getBoolean("rw5s", false);
		 tricks=sp.getBoolean("tricks", false);
		
		am =(AudioManager)getSystemService(AUDIO_SERVICE);
		final SeekBar volc=(SeekBar) findViewById(R.id.seekBar1);
		b=(CheckBox)findViewById(R.id.bu1);
		trick=(CheckBox)findViewById(R.id.chbip);
		sb1=(CheckBox)findViewById(R.id.sBox1);
		sb2=(CheckBox)findViewById(R.id.sBox2);
		sb3=(CheckBox)findViewById(R.id.sBox3);
		sb4=(CheckBox)findViewById(R.id.sBox4);
		sb5=(CheckBox)findViewById(R.id.sBox5);
		
		t1=(TextView)findViewById(R.id.ttt1);
		t2=(TextView)findViewById(R.id.ttt2);
		t3=(TextView)findViewById(R.id.ttt3);
		t4=(TextView)findViewById(R.id.ttt4);
		t5=(TextView)findViewById(R.id.ttt5);
		t6=(TextView)findViewById(R.id.ttt6);
		
		
		// MediaPlayer.create returns an already prepared player, so the handlers can call start
		// without a prepare step.
		mp=MediaPlayer.create(this, R.raw.deneme);
		mp1=MediaPlayer.create(this, R.raw.b1);
		mp2=MediaPlayer.create(this, R.raw.b2);
		mp3=MediaPlayer.create(this, R.raw.b3);
		mp4=MediaPlayer.create(this, R.raw.b4);
		mp5=MediaPlayer.create(this, R.raw.b5);
		
		
		final SeekBar volc2=(SeekBar) findViewById(R.id.seekBar2);
		final SeekBar volc3=(SeekBar) findViewById(R.id.seekBar3);
		final SeekBar volc4=(SeekBar) findViewById(R.id.seekBar4);
		final SeekBar volc5=(SeekBar) findViewById(R.id.seekBar5);
		vib=(Button)findViewById(R.id.vib1);
		
		// Defaults are 0 for the first slider and 1 for the others when nothing has been saved
		// yet.
		s1=volum.getInt("ses1", 0);
		s2=volum.getInt("ses2", 1);
		s3=volum.getInt("ses3", 1);
		s4=volum.getInt("ses4", 1);
		s5=volum.getInt("ses5", 1);
		s6=volum.getInt("ses6", 1);
		
			// Defaults to true, so a first run opens in slider mode.
			ses1=sp.getBoolean("ses", true);
		
			// setChecked does not fire the OnClickListeners attached below, so mirroring the flags
			// here neither saves anything nor plays a sound.
			if(r1){
				sb1.setChecked(true);
			}else{
				sb1.setChecked(false);
			}
			if(r4){
				sb4.setChecked(true);
			}else{
				sb4.setChecked(false);
			}
			if(r5){
				sb5.setChecked(true);
			}else{
				sb5.setChecked(false);
			}
			if(r2){
				sb2.setChecked(true);
			}else{
				sb2.setChecked(false);
			}
			if(r3){
				sb3.setChecked(true);
			}else{
				sb3.setChecked(false);
			}
			
		// Radio behaviour: checking a box clears the other four in the UI and in preferences, then
		// plays its sound. A click on the already selected box unchecks it, so the else branch
		// re-checks it and saves true again. Example: with sb1 selected, a click on sb1 leaves sb1
		// checked and rw1s true, with no sound.
		sb1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(sb1.isChecked()){
					SaveChanged("rw1s", true);
					sb2.setChecked(false);
					sb3.setChecked(false);
					SaveChanged("rw2s", false);
					SaveChanged("rw3s", false);
					SaveChanged("rw4s", false);
					SaveChanged("rw5s", false);
					sb4.setChecked(false);
					sb5.setChecked(false);
					// Rewinds a sound that is still playing, so a repeated click restarts it from
					// the beginning instead of letting it run on.
					if(mp1.isPlaying()){
						mp1.seekTo(0);
					}
					mp1.start();
			}else{
				SaveChanged("rw1s", true);
				sb1.setChecked(true);
			}
				
			}
		});
		sb2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			if(sb2.isChecked()){	
				SaveChanged("rw2s", true);
				sb1.setChecked(false);
				sb3.setChecked(false);
				SaveChanged("rw1s", false);
				SaveChanged("rw3s", false);
				SaveChanged("rw4s", false);
				SaveChanged("rw5s", false);
				sb4.setChecked(false);
				sb5.setChecked(false);
				// No rewind here, so a click while mp2 is still playing lets it continue from its
				// current position.
				mp2.start();
			}else{
				SaveChanged("rw2s", true);
				sb2.setChecked(true);
			}
				
			}
		});
		sb3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				if(sb3.isChecked()){
					SaveChanged("rw3s", true);
					mp3.start();
				sb1.setChecked(false);
				sb2.setChecked(false);
				SaveChanged("rw1s", false);
				SaveChanged("rw2s", false);
				SaveChanged("rw4s", false);
				SaveChanged("rw5s", false);
				sb4.setChecked(false);
				sb5.setChecked(false);
			}else{
				SaveChanged("rw3s", true);
				sb3.setChecked(true);
			}
			}
		});
		sb4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				if(sb4.isChecked()){
				SaveChanged("rw1s", false);
				SaveChanged("rw2s", false);
				SaveChanged("rw3s", false);
				SaveChanged("rw4s", true);
				SaveChanged("rw5s", false);
				sb3.setChecked(false);
				sb2.setChecked(false);
				sb5.setChecked(false);
				sb1.setChecked(false);
				if(mp4.isPlaying()){
					mp4.seekTo(0);
				}
				mp4.start();
			}else{
				SaveChanged("rw4s", true);
				sb4.setChecked(true);
			}
			}
		});
		sb5.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(sb5.isChecked()){
				SaveChanged("rw1s", false);
				SaveChanged("rw2s", false);
				SaveChanged("rw3s", false);
				SaveChanged("rw4s", false);
				SaveChanged("rw5s", true);
				sb3.setChecked(false);
				sb2.setChecked(false);
				sb4.setChecked(false);
				sb1.setChecked(false);
				if(mp5.isPlaying()){
					mp5.seekTo(0);
				}
				mp5.start();
				}else{
					SaveChanged("rw5s", true);
					sb5.setChecked(true);
				}
			}
		});
		
		 
		
		// Checking trick switches to trick mode: it unchecks b, saves tricks true and ses false,
		// shows the checkboxes and hides every slider control. Unchecking it only hides the
		// checkboxes and saves tricks false, so the sliders stay hidden until b is checked.
		trick.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(trick.isChecked()){
					b.setChecked(false);
					SaveChanged("tricks", true);
					SaveChanged("ses", false);
					sb1.setVisibility(View.VISIBLE);
					sb2.setVisibility(View.VISIBLE);
					sb3.setVisibility(View.VISIBLE);
					sb4.setVisibility(View.VISIBLE);
					sb5.setVisibility(View.VISIBLE);
					vib.setVisibility(View.GONE);
					volc.setVisibility(View.GONE);
					volc2.setVisibility(View.GONE);
					volc3.setVisibility(View.GONE);
					volc4.setVisibility(View.GONE);
					volc5.setVisibility(View.GONE);
					t1.setVisibility(View.GONE);
					t2.setVisibility(View.GONE);
					t3.setVisibility(View.GONE);
					t4.setVisibility(View.GONE);
					t5.setVisibility(View.GONE);
					t6.setVisibility(View.GONE);
				}else{
					SaveChanged("tricks", false);
					sb1.setVisibility(View.GONE);
					sb2.setVisibility(View.GONE);
					sb3.setVisibility(View.GONE);
					sb4.setVisibility(View.GONE);
					sb5.setVisibility(View.GONE);
				}
					
			}
		});
		// Applies the slider mode first; the tricks block below runs afterwards on the value read
		// at startup. Example: if both flags were saved as true, the trick layout is what remains
		// visible, because the later block hides the sliders again.
		if(ses1){
			b.setChecked(true);
			trick.setChecked(false);
			SaveChanged("tricks", false);
			vib.setVisibility(View.VISIBLE);
			volc.setVisibility(View.VISIBLE);
			volc2.setVisibility(View.VISIBLE);
			volc3.setVisibility(View.VISIBLE);
			volc4.setVisibility(View.VISIBLE);
			volc5.setVisibility(View.VISIBLE);
			t1.setVisibility(View.VISIBLE);
			t2.setVisibility(View.VISIBLE);
			t3.setVisibility(View.VISIBLE);
			t4.setVisibility(View.VISIBLE);
			t5.setVisibility(View.VISIBLE);
			t6.setVisibility(View.VISIBLE);
			sb1.setVisibility(View.GONE);
			sb2.setVisibility(View.GONE);
			sb3.setVisibility(View.GONE);
			sb4.setVisibility(View.GONE);
			sb5.setVisibility(View.GONE);
		}else{
			b.setChecked(false);
			vib.setVisibility(View.GONE);
			volc.setVisibility(View.GONE);
			volc2.setVisibility(View.GONE);
			volc3.setVisibility(View.GONE);
			volc4.setVisibility(View.GONE);
			volc5.setVisibility(View.GONE);
			t1.setVisibility(View.GONE);
			t2.setVisibility(View.GONE);
			t3.setVisibility(View.GONE);
			t4.setVisibility(View.GONE);
			t5.setVisibility(View.GONE);
			t6.setVisibility(View.GONE);
		}
		
		if(tricks){
			b.setChecked(false);
			trick.setChecked(true);
			SaveChanged("ses", false);
			sb1.setVisibility(View.VISIBLE);
			sb2.setVisibility(View.VISIBLE);
			sb3.setVisibility(View.VISIBLE);
			sb4.setVisibility(View.VISIBLE);
			sb5.setVisibility(View.VISIBLE);
			vib.setVisibility(View.GONE);
			volc.setVisibility(View.GONE);
			volc2.setVisibility(View.GONE);
			volc3.setVisibility(View.GONE);
			volc4.setVisibility(View.GONE);
			volc5.setVisibility(View.GONE);
			t1.setVisibility(View.GONE);
			t2.setVisibility(View.GONE);
			t3.setVisibility(View.GONE);
			t4.setVisibility(View.GONE);
			t5.setVisibility(View.GONE);
			t6.setVisibility(View.GONE);
		}else{
			trick.setChecked(false);
			sb1.setVisibility(View.GONE);
			sb2.setVisibility(View.GONE);
			sb3.setVisibility(View.GONE);
			sb4.setVisibility(View.GONE);
			sb5.setVisibility(View.GONE);
		}
		
		// Progress is set before the maximum, and SeekBar clamps progress to its current maximum.
		// A saved 5 against a stream maximum of 7 therefore stays 5, while a value above the new
		// maximum is cut down to it. The change listeners are attached later, so these calls do
		// not write back to "vol".
		volc.setProgress(s1);
		// Each slider's range is the maximum index of one stream: ring, notification, music,
		// system and voice call, in that order. The positions are only stored here and are never
		// passed to AudioManager.
		volc.setMax(am.getStreamMaxVolume(AudioManager.STREAM_RING));
		volc2.setProgress(s2);
		volc2.setMax(am.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION));
		volc3.setProgress(s3);
		volc3.setMax(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		volc4.setProgress(s4);
		volc4.setMax(am.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
		volc5.setProgress(s5);
		volc5.setMax(am.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
		volc.refreshDrawableState();
		volc2.refreshDrawableState();
		volc3.refreshDrawableState();
		volc4.refreshDrawableState();
		volc5.refreshDrawableState();
		
		// Checking b shows the sliders, hides the checkboxes, saves ses true, and unchecks trick
		// while saving tricks false. Unchecking b hides the sliders and saves ses false, but
		// leaves the checkboxes hidden.
		b.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(b.isChecked()){
					vib.setVisibility(View.VISIBLE);
					volc.setVisibility(View.VISIBLE);
					volc2.setVisibility(View.VISIBLE);
					volc3.setVisibility(View.VISIBLE);
					volc4.setVisibility(View.VISIBLE);
					volc5.setVisibility(View.VISIBLE);
					t1.setVisibility(View.VISIBLE);
					t2.setVisibility(View.VISIBLE);
					t3.setVisibility(View.VISIBLE);
					t4.setVisibility(View.VISIBLE);
					t5.setVisibility(View.VISIBLE);
					t6.setVisibility(View.VISIBLE);
					sb1.setVisibility(View.GONE);
					sb2.setVisibility(View.GONE);
					sb3.setVisibility(View.GONE);
					sb4.setVisibility(View.GONE);
					sb5.setVisibility(View.GONE);
					SaveChanged("ses", true);
					trick.setChecked(false);
					SaveChanged("tricks", false);
				}else{
					vib.setVisibility(View.GONE);
					volc.setVisibility(View.GONE);
					volc2.setVisibility(View.GONE);
					volc3.setVisibility(View.GONE);
					volc4.setVisibility(View.GONE);
					volc5.setVisibility(View.GONE);
					t1.setVisibility(View.GONE);
					t2.setVisibility(View.GONE);
					t3.setVisibility(View.GONE);
					t4.setVisibility(View.GONE);
					t5.setVisibility(View.GONE);
					t6.setVisibility(View.GONE);
					SaveChanged("ses", false);
				}
				
			}
		});
		
		// Toggles the first slider between zero and its remembered position, with c counting
		// clicks. Trace: from position 5, c goes 0 to 1 (odd), so 5 is saved in s1, the slider is
		// set to 0 and c is reset to 1. The next click makes c 2 (even) and restores 5. Resetting
		// to 1 keeps c alternating between 1 and 2.
		vib.setOnClickListener(new OnClickListener() {
			
			int c=0;
			
			@Override
			public void onClick(View arg0) {
				c++;
				
				if(c%2!=0){
					s1=volc.getProgress();
					volc.setProgress(0);
					c=1;
				}
				if(c%2==0){
					volc.setProgress(s1);
				}
				
				
			}
		});

		volc.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int pr,boolean fromUser) {
				// Runs for user drags and for programmatic changes such as the vib toggle,
				// committing synchronously on each step, so "ses1" always holds the latest
				// position, including 0 while muted.
				Editor edt=volum.edit();
				edt.putInt("ses1", pr);
				edt.commit();
			}
		});
		volc2.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int pr,boolean fromUser) {
				Editor edt=volum.edit();
				edt.putInt("ses2", pr);
				edt.commit();
				
			}
		});
		volc3.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int pr,boolean fromUser) {
				Editor edt=volum.edit();
				edt.putInt("ses3", pr);
				edt.commit();
				
			}
		});
		volc4.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int pr,boolean fromUser) {
				Editor edt=volum.edit();
				edt.putInt("ses4", pr);
				edt.commit();
				
			}
		});
		volc5.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int pr,boolean fromUser) {
				Editor edt=volum.edit();
				edt.putInt("ses5", pr);
				edt.commit();
				
			}
		});
	}
	@Override
	protected void onDestroy() {
		// All six players are handed to Ayarla.release before the superclass teardown.
		Ayarla.release(mp, mp1, mp2, mp3, mp4, mp5);
		super.onDestroy();
	}
	/**
	 * Re-fetches default preferences into sp and commits synchronously on every call, so each
	 * radio click performs five separate commits.
	 */
	public void SaveChanged(String key,boolean value){

		sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, value);
		editor.commit();


	}
	
}
