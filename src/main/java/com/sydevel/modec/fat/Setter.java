/*
 * Shows a settings panel that reads saved flags and levels from shared preferences, mirrors two of
 * the flags in checkboxes and writes every change straight back. Boolean flags live in the default
 * preferences file and are written through SaveChanged, while the slider value goes into the "vol"
 * file under "isik". onCreate must open the named preference files before load() runs, and load()
 * must run before any handler reads the Boolean fields. Going back either just finishes or reopens
 * Anaact, with an interstitial ad shown first when the "reklam" flag is false.
 */
package com.sydevel.modec.fat;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.media.AudioManager;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Setter extends Activity {
	private AudioManager audioManager;
	private ContentResolver cR;
	int volumeLevel;
	int brightness;
	int soundLevel1;
	int soundLevel2;
	int soundLevel3;
	int soundLevel4;
	int editValue1;
	int editValue2;
	int editValue3;
	int editValue4;
	SharedPreferences textPrefs1,textPrefs2,textPrefs3,textPrefs4;
	private String[] colors;
	private Window window; 
	private LinerC meter;
	SharedPreferences  wifiPrefs;
	CheckBox rejectCheckBox,enable,sms,data;
	Button edtext,saat,days,list,hour,help,sess;
	static final int  SES_ON1=1,SES_ON2=-1,SES_ON3=1,SES_ON4=0,SES_ON=2,SES_OFF=0;
    TextView rejectText;
    TextView t1,t2,t3,t4;
    SharedPreferences prefs,volum;
    Button volumeButton;
    /**
     * Boxed Booleans that stay null until load() fills them, so reading one in a condition before
     * that throws on unboxing.
     */
    Boolean bdat,wifiEnabled,brej,bred,bena,sound,smsEnabled,adsDisabled;
	CheckBox wifiCheckBox;
	int singleMode;
	Button vibrateButton;
	private InterstitialAd interstitial;
	Resources res;
	float leftSensor,timeValue,rightSensor;

	/**
	 * Shows the interstitial only if its asynchronous load has already finished; otherwise the
	 * call does nothing and nothing is retried.
	 */
	public void displayInterstitial() {
	  if (interstitial.isLoaded()) {
	    interstitial.show();
	  }
	}
	
	@Override
	public void onBackPressed() {
	    // With singleMode equal to 1 the screen just closes; any other value, including the
	    // default 0, reopens Anaact with "tek" set to 0 before closing.
	    if (singleMode==1) {
		    finish();
	    	if (!adsDisabled){    	
				displayInterstitial();
	    	}
	    } else {
	    	Intent intent = new Intent(this, Anaact.class);
	    	intent.putExtra("tek",0);
	    	if (!adsDisabled){    	
				displayInterstitial();
	    	}
	    	startActivity(intent);
		    finish();
	    }	
        super.onBackPressed();

	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sett);
        setFinishOnTouchOutside(false);	
    	// The interstitial starts loading here so that later back presses and taps can show it
    	// once it is ready.
    	interstitial = new InterstitialAd(this);
 	    interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
 	    AdRequest adRequest = new AdRequest.Builder().build();
 	    interstitial.loadAd(adRequest);
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		wifiCheckBox=(CheckBox)findViewById(R.id.checkwfs);
		data=(CheckBox)findViewById(R.id.checkdatas);
		volumeButton=(Button)findViewById(R.id.button3s);
		// The "vol" and four "etxt" files must be opened before load(), which reads values from
		// all five of them.
		volum = getSharedPreferences("vol", 0);   
		textPrefs1 = getSharedPreferences("etxt1", 0);
		textPrefs2 = getSharedPreferences("etxt2", 0);
		textPrefs3 = getSharedPreferences("etxt3", 0);
		textPrefs4 = getSharedPreferences("etxt4", 0);
		load();  
		
		// Opens Seeks with "ilkmi" 2 and finishes this screen, so it is removed from the back
		// stack.
		volumeButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {				
				Intent intent = new Intent(Setter.this, Seeks.class);
				intent.putExtra("ilkmi", 2);   
				startActivity(intent);	
				finish();
			}
		});	
		 
		data.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (!adsDisabled){    	
					displayInterstitial();
				}
				// The stored "datam" value always equals the box state after the tap, and load()
				// restores it the next time the screen opens.
				if(data.isChecked()) { 
					SaveChanged("datam",true); 
				} else {
					SaveChanged("datam",false);	
				}	
			}
		});
		 
		wifiCheckBox.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(wifiCheckBox.isChecked()) {
					SaveChanged("wifim",true);
				} else {
					SaveChanged("wifim",false);	
				}	
			}
		});
		// setChecked does not fire the click listeners above, so restoring the boxes here writes
		// nothing back.
		if (wifiEnabled){
				wifiCheckBox.setChecked(true);
		} else {
				wifiCheckBox.setChecked(false);  		
		}
		
		if (bdat){
			data.setChecked(true);
		}else {
			data.setChecked(false); 	
		}
		SeekBar lg=(SeekBar)findViewById(R.id.seeklights);
		// Range 0 to 255. The slider starts at the saved "isik" value, or 0 if none, and is set
		// before the listener is attached so the restore is not saved again.
		lg.setMax(255);
		lg.setProgress(brightness);
		lg.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {  
			   public void onStopTrackingTouch(SeekBar seekBar) {
			   }
			   public void onStartTrackingTouch(SeekBar seekBar) {
			   }
		   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {	
			   // Every step of a drag commits synchronously to the "vol" file, so the last
			   // position reached is the one that stays stored.
			   Editor edt =volum.edit();
			   edt.putInt("isik", progress);	
			   edt.commit();
		 } 
		});  	
	}	

	/**
	 * Reads all state in one pass. Booleans default to false except "ses", which defaults to true,
	 * and the four etxt values default to 23, 0, 8 and 0 when missing.
	 */
	private void load(){ 
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		brej = prefs.getBoolean("bredd", false);
		bdat = prefs.getBoolean("datam", false);
		wifiEnabled = prefs.getBoolean("wifim", false);
		smsEnabled = prefs.getBoolean("smse", false);
		bena = prefs.getBoolean("enable", false); 
		adsDisabled = prefs.getBoolean("reklam", false);   
		if (!adsDisabled){
			displayInterstitial();	
		}	
		sound = prefs.getBoolean("ses", true);
		brightness = volum.getInt("isik", 0);
		soundLevel1 = volum.getInt("ses1",0);
		soundLevel2 = volum.getInt("ses2",0);
		soundLevel3 = volum.getInt("ses3",0);
		soundLevel4 = volum.getInt("ses4",0);
		editValue1=textPrefs1.getInt("etxt1",23);
		editValue2=textPrefs2.getInt("etxt2",0);
		editValue3=textPrefs3.getInt("etxt3",8);
		editValue4=textPrefs4.getInt("etxt4",0);
	}

	/**
	 * Fetches the default preferences again on each call and commits synchronously, ignoring the
	 * success result, so callers need no earlier load().
	 */
	public void SaveChanged(String key,boolean b) {
		prefs = PreferenceManager.getDefaultSharedPreferences(
				getApplicationContext());
		Editor editor = prefs.edit();
		editor.putBoolean(key,b);
		editor.commit();   
	}
}
