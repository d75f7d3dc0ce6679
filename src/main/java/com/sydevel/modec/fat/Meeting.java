/*
 * Shows the meeting-mode settings, saves each change right away to the default SharedPreferences,
 * and starts a timed meeting by broadcasting to BroadwaMeeting. onCreate first calls load() to
 * read every setting into fields, sets each widget from those fields, and then wires listeners
 * that write every later change straight back through SaveChanged. The meeting length goes out in
 * the "saat" extra as seconds, from either one of five fixed buttons or a spinner entry, with
 * "ilk" set to 0, and this screen then closes. An interstitial ad is requested once in onCreate
 * and offered on most navigations while the "reklam" setting is false. The six sound players are
 * created in onCreate and handed to Ayarla.release in onDestroy.
 */
package com.sydevel.modec.fat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Meeting extends Activity implements
		OnItemSelectedListener {

	
	Button timeButton1,timeButton2,timeButton3,timeButton4,timeButton5;
	CheckBox toneOption1,toneOption2,toneOption3,toneOption4,toneOption5,rejectCheck,vibrateMuteCheck,trickCheck,
	smsInMeetingCheck;
	SharedPreferences wifiPrefs,timePrefs1,timePrefs2,timePrefs3,timePrefs4,prefs,volumePrefs;
	/**
	 * These booleans hold a copy of the preferences taken by load() and are read only while
	 * onCreate sets up the widgets; the click listeners write preferences directly and never
	 * update these fields.
	 */
	boolean option1Saved,option2Saved,option3Saved,option4Saved,option5Saved,trickEnabled,vibrateEnabled,
	rejectEnabled,smsOnMeeting;
	private AudioManager audioManager;
	MediaPlayer denemePlayer;
	MediaPlayer soundPlayer1,soundPlayer2,soundPlayer3,soundPlayer4,soundPlayer5;
	Button list,help,smsTextButton;
	Spinner spinner;
	/**
	 * Read once from the "reklam" key; while it is false, navigation and some toggles call
	 * displayInterstitial.
	 */
	boolean adsDisabled;
	private InterstitialAd interstitial;
	Resources res;
	/**
	 * Shows the ad only once it has finished loading, so a call made before the request from
	 * onCreate completes does nothing and is not retried later.
	 */
	public void displayInterstitial(){
		if(interstitial.isLoaded()){
			interstitial.show();
		}
	}
	@Override
	public void onBackPressed(){
		Intent intent=new Intent(Meeting.this,Merkez.class);
		startActivity(intent);
		finish();
		if(adsDisabled==false){
		displayInterstitial();}
		super.onBackPressed();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.meeting);
		// Touching outside the window does not close this activity.
		this.setFinishOnTouchOutside(false);
		res=getResources();
		// The ad request starts here so it has time to load before the first navigation tries to
		// show it.
		interstitial=new InterstitialAd(Meeting.this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		AdRequest adRequest=new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		spinner=(Spinner)findViewById(R.id.spinner22);
		toneOption1=(CheckBox)findViewById(R.id.rw1);
		trickCheck=(CheckBox)findViewById(R.id.trick);
		toneOption2=(CheckBox)findViewById(R.id.rw2);
		toneOption3=(CheckBox)findViewById(R.id.rw3);
		toneOption4=(CheckBox)findViewById(R.id.rw4);
		rejectCheck=(CheckBox)findViewById(R.id.meetrej);
		toneOption5=(CheckBox)findViewById(R.id.rw5);
		vibrateMuteCheck=(CheckBox)findViewById(R.id.mvibmute);
		timeButton1=(Button)findViewById(R.id.ms1);
		list=(Button)findViewById(R.id.butlistmeet);
		help=(Button)findViewById(R.id.buthelpmet);
		timeButton2=(Button)findViewById(R.id.ms2);
		timeButton3=(Button)findViewById(R.id.ms3);
		timeButton4=(Button)findViewById(R.id.ms4);
		timeButton5=(Button)findViewById(R.id.ms5);
		smsInMeetingCheck=(CheckBox)findViewById(R.id.msinsms);
		audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		denemePlayer=MediaPlayer.create(Meeting.this, R.raw.deneme);
		soundPlayer1=MediaPlayer.create(Meeting.this, R.raw.b1);
		soundPlayer2=MediaPlayer.create(Meeting.this, R.raw.b2);
		soundPlayer3=MediaPlayer.create(Meeting.this, R.raw.b3);
		soundPlayer4=MediaPlayer.create(Meeting.this, R.raw.b4);
		soundPlayer5=MediaPlayer.create(Meeting.this, R.raw.b5);
		// load() has to run before the blocks below, because they set each widget from the fields
		// it fills.
		load();
		// The SMS option is shown only while rejecting is on; its checked state is still restored
		// below when it is hidden, so it reappears as it was.
		if(rejectEnabled){
			rejectCheck.setChecked(true);
			smsInMeetingCheck.setVisibility(View.VISIBLE);
		}
		else{
			rejectCheck.setChecked(false);
			smsInMeetingCheck.setVisibility(View.GONE);
		}
		if(smsOnMeeting){
			smsInMeetingCheck.setChecked(true);
		}
		else{
			smsInMeetingCheck.setChecked(false);
		}
		// One checkbox carries the vibrate-or-mute choice, so its label is set to match the stored
		// state here and again in its click listener.
		if(vibrateEnabled){
			vibrateMuteCheck.setChecked(true);
			vibrateMuteCheck.setText(res.getString(R.string.vibrate));
		}
		else{
			vibrateMuteCheck.setChecked(false);
			vibrateMuteCheck.setText(res.getString(R.string.mute));
		}
		if(option1Saved){
			toneOption1.setChecked(true);
		}
		else{
			toneOption1.setChecked(false);
		}
		if(option4Saved){
			toneOption4.setChecked(true);
		}
		else{
			toneOption4.setChecked(false);
		}
			if(option5Saved){
				toneOption5.setChecked(true);
			}
			else{
				toneOption5.setChecked(false);
			}
		// The five tone options are visible only when the "trick" setting is on; their checked
		// states are restored either way, so turning it back on shows the earlier selection.
		if(trickEnabled){
			trickCheck.setChecked(true);
			toneOption1.setVisibility(View.VISIBLE);
			toneOption2.setVisibility(View.VISIBLE);
			toneOption3.setVisibility(View.VISIBLE);
			toneOption4.setVisibility(View.VISIBLE);
			toneOption5.setVisibility(View.VISIBLE);
		}
		else{
			trickCheck.setChecked(false);
			toneOption1.setVisibility(View.GONE);
			toneOption2.setVisibility(View.GONE);
			toneOption3.setVisibility(View.GONE);
			toneOption4.setVisibility(View.GONE);
			toneOption5.setVisibility(View.GONE);
		}
		if(option2Saved){
			toneOption2.setChecked(true);
			}
		else{
			toneOption2.setChecked(false);
		}
		if(option3Saved){
			toneOption3.setChecked(true);
			}
		else{
			toneOption3.setChecked(false);
			}
	
	
		list.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Opens Izinver with "gelen" set to 2 and closes this screen.
				Intent intent=new Intent(Meeting.this,Izinver.class);
				intent.putExtra("gelen", 2);
				startActivity(intent);
				finish();
				if(adsDisabled==false){
				displayInterstitial();}
			}});
		// Each toggle is saved at once, and the SMS option appears or disappears with it.
		rejectCheck.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(rejectCheck.isChecked()){
					smsInMeetingCheck.setVisibility(View.VISIBLE);
					SaveChanged("meetret",true);	
				}
				else{
					smsInMeetingCheck.setVisibility(View.GONE);
					SaveChanged("meetret",false);
				}
				
				
			}});
		smsInMeetingCheck.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(smsInMeetingCheck.isChecked()){	
					SaveChanged("smsmeet",true);
				}
				else{
					SaveChanged("smsmeet",false);
				}
				
			}});
		// Tone options 1 to 5 act as a radio group whose stored state is kept by hand. For
		// example, tapping option 3 while 5 is selected saves rw3 true and rw1, rw2, rw4 and rw5
		// false, unchecks the other four boxes and plays the b3 preview. Tapping the selected
		// option again re-checks it and saves it as true, so one key always stays true.
		toneOption1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(toneOption1.isChecked()){
					SaveChanged("rw1",true);
					toneOption2.setChecked(false);
					toneOption3.setChecked(false);
					SaveChanged("rw2",false);
					SaveChanged("rw3",false);
					SaveChanged("rw4",false);
					SaveChanged("rw5",false);
					toneOption4.setChecked(false);
					toneOption5.setChecked(false);
					
					// If the preview is still playing, rewinding to 0 makes start() replay it from
					// the beginning.
					if(soundPlayer1.isPlaying()) {
						soundPlayer1.seekTo(0);
					}
					soundPlayer1.start();
				
				}
				else{
					// the selected option cannot be unchecked
					SaveChanged("rw1",true);
					toneOption1.setChecked(true);
				}
				
				
			}
		});
		 help.setOnClickListener(new View.OnClickListener() {
	    		
	    		@Override
	    		public void onClick(View v) {
	    			
	    		// Unlike the other navigation buttons, help does not call finish(), so this screen
	    		// stays underneath Yardimsms and back returns here.
	    		Intent intent=new Intent(Meeting.this,Yardimsms.class);
	    		intent.putExtra("des",6);
	    		startActivity(intent);
	    		if(adsDisabled==false){
	    		displayInterstitial();}
	    		} 
	    		});
		vibrateMuteCheck.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// The ad is offered on every tap, before the new setting is saved.
				if(adsDisabled==false){
				displayInterstitial();}
				if(vibrateMuteCheck.isChecked()){
					SaveChanged("vibmeet",true);
					vibrateMuteCheck.setText(res.getString(R.string.vibrate));
				}
				else{
					SaveChanged("vibmeet",false);
					vibrateMuteCheck.setText(res.getString(R.string.mute));
				}
			}});	
		toneOption2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				
				if(toneOption2.isChecked()){
					SaveChanged("rw2",true);
					toneOption1.setChecked(false);
					toneOption3.setChecked(false);
					SaveChanged("rw1",false);
					SaveChanged("rw3",false);
					SaveChanged("rw4",false);
					SaveChanged("rw5",false);
					toneOption4.setChecked(false);
					toneOption5.setChecked(false);
					soundPlayer2.start();
				}
				else{
					SaveChanged("rw2",true);
					toneOption2.setChecked(true);
				}
		
			}});	
		toneOption3.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				
				if(toneOption3.isChecked()){
					SaveChanged("rw3",true);
					soundPlayer3.start();
					toneOption1.setChecked(false);
					toneOption2.setChecked(false);
					SaveChanged("rw1",false);
					SaveChanged("rw2",false);
					SaveChanged("rw4",false);
					SaveChanged("rw5",false);
					toneOption4.setChecked(false);
					toneOption5.setChecked(false);
			}
				else{
					SaveChanged("rw3",true);
					toneOption3.setChecked(true);
				}
			
			}});		
		toneOption4.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(toneOption4.isChecked()){
					SaveChanged("rw1",false);
					SaveChanged("rw2",false);
					SaveChanged("rw3",false);
					SaveChanged("rw4",true);
					SaveChanged("rw5",false);
					toneOption3.setChecked(false);
					toneOption2.setChecked(false);
					toneOption5.setChecked(false);
					toneOption1.setChecked(false);
					if(soundPlayer4.isPlaying()) {
						soundPlayer4.seekTo(0);
					}
					soundPlayer4.start();
				}
				else{
					SaveChanged("rw4",true);
					toneOption4.setChecked(true);
				}

			}});	
		toneOption5.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
		
				if(toneOption5.isChecked()){
					SaveChanged("rw1",false);
					SaveChanged("rw2",false);
					SaveChanged("rw3",false);
					SaveChanged("rw4",false);
					SaveChanged("rw5",true);
					toneOption3.setChecked(false);
					toneOption2.setChecked(false);
					toneOption4.setChecked(false);
					toneOption1.setChecked(false);
					if(soundPlayer5.isPlaying()) {
						soundPlayer5.seekTo(0);
					}
					soundPlayer5.start();
				}
				else{
					
					SaveChanged("rw5",true);
					toneOption5.setChecked(true);
				}					
		
			}});	
		// Turning "trick" off only hides the tone options; the stored tone selection is left
		// unchanged.
		trickCheck.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(adsDisabled==false){
				displayInterstitial();}
				if(trickCheck.isChecked()){
					SaveChanged("trick",true);
					toneOption1.setVisibility(View.VISIBLE);
					toneOption2.setVisibility(View.VISIBLE);
					toneOption3.setVisibility(View.VISIBLE);
					toneOption4.setVisibility(View.VISIBLE);
					toneOption5.setVisibility(View.VISIBLE);
				}
				else{
					SaveChanged("trick",false);
					toneOption1.setVisibility(View.GONE);
					toneOption2.setVisibility(View.GONE);
					toneOption3.setVisibility(View.GONE);
					toneOption4.setVisibility(View.GONE);
					toneOption5.setVisibility(View.GONE);
				}
			

			}});
		
		
		// Each time button broadcasts to BroadwaMeeting with a length in seconds and closes this
		// screen; 5400 s is 1.5 × 3600, i.e. 1:30.
		timeButton1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(Meeting.this,BroadwaMeeting.class);
				intent.putExtra("saat", 5400); 
				intent.putExtra("ilk", 0);
				sendBroadcast(intent);
				finish();
				if(adsDisabled==false){
				displayInterstitial();}
			}});	
		
		timeButton2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(Meeting.this,BroadwaMeeting.class);
				// 9000 s is 2.5 × 3600, i.e. 2:30.
				intent.putExtra("saat", 9000); 
				intent.putExtra("ilk", 0);
				sendBroadcast(intent);
				finish();
				if(adsDisabled==false){
				displayInterstitial();}
			}});	
		timeButton3.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				
				Intent intent=new Intent(Meeting.this,BroadwaMeeting.class);
				// 14400 s is 4 × 3600, i.e. 4:00.
				intent.putExtra("saat", 14400); 
				intent.putExtra("ilk", 0);
				sendBroadcast(intent);
				finish();
				if(adsDisabled==false){
				displayInterstitial();}
			}});	
		timeButton4.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(Meeting.this,BroadwaMeeting.class);
				// 25200 s is 7 × 3600, i.e. 7:00.
				intent.putExtra("saat", 25200); 
				intent.putExtra("ilk", 0);
				sendBroadcast(intent);
				finish();
				if(adsDisabled==false){
				displayInterstitial();}
			}});		
		timeButton5.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(Meeting.this,BroadwaMeeting.class);
				// 36000 s is 10 × 3600, i.e. 10:00.
				intent.putExtra("saat", 36000); 
				intent.putExtra("ilk", 0);
				sendBroadcast(intent);
				finish();
				if(adsDisabled==false){
				displayInterstitial();}
			}});	
	
	
		// This button is looked up here rather than with the other views; it opens Textosms with
		// "gelen" set to 3 and closes this screen.
		smsTextButton=(Button)findViewById(R.id.msintext);
		smsTextButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(Meeting.this,Textosms.class);
				intent.putExtra("gelen", 3);
				startActivity(intent);
				finish();
				if(adsDisabled==false){
				displayInterstitial();}
			}});	
		
		

		// The first entry comes from a string resource and no branch in onItemSelected matches it,
		// so the selection a Spinner reports right after setAdapter leaves this screen open. Each
		// other entry is hours:minutes that onItemSelected turns into seconds.
		String[] zamanlar={res.getString(R.string.plush),"+5:00","+8:00","+9:00","+12:00","+16:00","+24:00"};
		ArrayAdapter<String> datadap=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,zamanlar);
		datadap.setDropDownViewResource(android.R.layout.select_dialog_item);
		spinner.setAdapter(datadap);
		spinner.setOnItemSelectedListener(this);

	}
	@Override
	protected void onDestroy() {
		// All six players, denemePlayer included, are handed to Ayarla.release before
		// super.onDestroy().
		Ayarla.release(denemePlayer, soundPlayer1, soundPlayer2, soundPlayer3, soundPlayer4, soundPlayer5);
		super.onDestroy();
	}
	/**
	 * Reads every setting from the default preferences. rw5 is the only key that defaults to true,
	 * so on first run tone option 5 is the selected one.
	 */
	private void load() {
		prefs=PreferenceManager.getDefaultSharedPreferences(
				getApplicationContext());
		option1Saved=prefs.getBoolean("rw1", false);
		option2Saved=prefs.getBoolean("rw2", false);
		option3Saved=prefs.getBoolean("rw3", false);
		option4Saved=prefs.getBoolean("rw4", false);
		option5Saved=prefs.getBoolean("rw5", true);
		trickEnabled=prefs.getBoolean("trick", false);
		vibrateEnabled=prefs.getBoolean("vibmeet", false);
		rejectEnabled=prefs.getBoolean("meetret", false);
		smsOnMeeting=prefs.getBoolean("smsmeet", false);
		adsDisabled=prefs.getBoolean("reklam", false);
	}
	/**
	 * Fetches the default preferences again and commits one key synchronously, so the value is
	 * stored by the time the call returns. A single tone tap makes five separate commits.
	 */
	public void SaveChanged(String key, boolean value) {
		prefs=PreferenceManager.getDefaultSharedPreferences(
				getApplicationContext());
		Editor editPrefs = prefs.edit();
		editPrefs.putBoolean(key, value);
		editPrefs.commit();	
		
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// the items are the same literals as below, so reference comparison matches them
		String selected=spinner.getItemAtPosition(position).toString();
		
		// "+5:00" gives 5 × 3600 = 18000 seconds; every branch below applies the same hours × 3600
		// rule.
		if(selected=="+5:00"){
			Intent intent=new Intent(Meeting.this,BroadwaMeeting.class);
			intent.putExtra("saat", 18000); 
			intent.putExtra("ilk", 0);
			sendBroadcast(intent);
			if(adsDisabled==false){
			displayInterstitial();}
			finish();
			
		}
		else if(selected=="+9:00"){
			Intent intent=new Intent(Meeting.this,BroadwaMeeting.class);
			intent.putExtra("saat", 32400); 
			intent.putExtra("ilk", 0);
			sendBroadcast(intent);
			if(adsDisabled==false){
			displayInterstitial();}
			finish();
			
		}
		else if(selected=="+12:00"){
			Intent intent=new Intent(Meeting.this,BroadwaMeeting.class);
			intent.putExtra("saat", 43200); 
			intent.putExtra("ilk", 0);
			sendBroadcast(intent);
			if(adsDisabled==false){
			displayInterstitial();}
			finish();
			
		}
		else if(selected=="+8:00"){
			Intent intent=new Intent(Meeting.this,BroadwaMeeting.class);
			intent.putExtra("saat", 28800); 
			intent.putExtra("ilk", 0);
			sendBroadcast(intent);
			if(adsDisabled==false){
			displayInterstitial();}
			finish();
			
		}
		else if(selected=="+24:00"){
			Intent intent=new Intent(Meeting.this,BroadwaMeeting.class);
			// "+24:00" is a full day: 24 × 3600 = 86400 seconds.
			intent.putExtra("saat", 86400); 
			intent.putExtra("ilk", 0);
			sendBroadcast(intent);
			if(adsDisabled==false){
			displayInterstitial();}
			finish();
			
		}
		else if(selected=="+16:00"){
			Intent intent=new Intent(Meeting.this,BroadwaMeeting.class);
			intent.putExtra("saat", 57600); 
			intent.putExtra("ilk", 0);
			sendBroadcast(intent);
			if(adsDisabled==false){
			displayInterstitial();}
			finish();
			
		}

	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}


}
