/*
 * Lets the user pick a length of time and hands it to the BroadwaSinema receiver as a broadcast,
 * either from five fixed buttons or from a spinner of hour offsets. Each choice puts a count of
 * seconds under "saat" and 0 under "ilk", sends the broadcast and closes the screen. Two
 * checkboxes store the "vibmute" and "smssin" flags in the default preferences through
 * SaveChanged, and other buttons open help, text and list screens. A banner ad loads on start, and
 * the navigation and time buttons show an interstitial unless the "reklam" flag is set.
 */
package com.sydevel.modec.fat;

import android.app.Activity;
import android.content.Context;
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class Sinema extends Activity implements OnItemSelectedListener
{
	private AudioManager audioManager;
	int editValue1,editValue2,editValue3,editValue4;
	Button scheduleButton1,scheduleButton2,scheduleButton3,scheduleButton4,scheduleButton5,scheduleButton6,list,help,sintext;
	SharedPreferences prefs,textPrefs1,textPrefs2,textPrefs3,textPrefs4,volum,wifiPrefs;
	CheckBox muteCheckBox,smsCheckBox;
	/**
	 * Filled by load(). smsEnabled defaults to true when "smssin" has never been saved, and the
	 * other two default to false.
	 */
	boolean vibm,adsDisabled,smsEnabled;
	private InterstitialAd interstitial;
	Spinner spin;
	Resources res;
	
	/**
	 * Does nothing unless the interstitial requested in onCreate has finished loading.
	 */
	public void displayInterstitial() {
	  if (interstitial.isLoaded()) {
	    interstitial.show();
	  }
	}
	
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(Sinema.this, Merkez.class);
		startActivity(intent);
		finish();
        super.onBackPressed();
	}		
	
  @Override
  protected void onCreate(Bundle savedInstanceState) { 
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.sinema);
    AdView adView=(AdView)this.findViewById(R.id.adM2);
    // The banner request marks the emulator as a test device, so runs on the emulator get test
    // ads.
    AdRequest adRequest1=new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
    adView.loadAd(adRequest1);
	setFinishOnTouchOutside(false);
	res=getResources();
	interstitial = new InterstitialAd(this);
	interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	AdRequest adRequest = new AdRequest.Builder().build();
	interstitial.loadAd(adRequest);
	prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	// load() runs before the checkboxes are bound because their initial states and labels come
	// from vibm and smsEnabled.
	load();	
	muteCheckBox=(CheckBox)findViewById(R.id.vibmute);
	sintext=(Button)findViewById(R.id.sintext); 
	spin = (Spinner) findViewById(R.id.spinner);
	scheduleButton1=(Button)findViewById(R.id.s1);
	scheduleButton2=(Button)findViewById(R.id.s2);
	scheduleButton3=(Button)findViewById(R.id.s3);
	scheduleButton4=(Button)findViewById(R.id.s4);
	scheduleButton5=(Button)findViewById(R.id.s5);
	list=(Button)findViewById(R.id.butlist);
	help=(Button)findViewById(R.id.buthelpsin);
	smsCheckBox=(CheckBox)findViewById(R.id.sinsms);
	Calendar c1 = Calendar.getInstance();
	Calendar c2 = Calendar.getInstance();
	c1.set(Calendar.HOUR_OF_DAY, editValue3);
	c1.set(Calendar.MINUTE, editValue4);
	c1.set(Calendar.SECOND, 0);
	long startTime = c1.getTimeInMillis();
	long endTime = c2.getTimeInMillis();
	audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	if (smsEnabled){
		smsCheckBox.setChecked(true);
	}else {
		smsCheckBox.setChecked(false); 	
	}	
	// The label follows the state: a checked box shows the vibrate string and an unchecked box the
	// mute string. The click handler below keeps the same pairing.
	if (vibm){
		muteCheckBox.setChecked(true); 	
		muteCheckBox.setText(res.getString(R.string.vibrate));
	}else {
		muteCheckBox.setChecked(false); 
		muteCheckBox.setText(res.getString(R.string.mute));			
	}
	muteCheckBox.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			if(muteCheckBox.isChecked()) {
				SaveChanged("vibmute",true);
				muteCheckBox.setText(res.getString(R.string.vibrate));
			} else {
				SaveChanged("vibmute",false);	
				muteCheckBox.setText(res.getString(R.string.mute));
			}	
		}
	});
	smsCheckBox.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			if(smsCheckBox.isChecked()) {
				SaveChanged("smssin",true);
			} else {
				SaveChanged("smssin",false);	
			}	
		}
	});
	
	// Opens Yardimsms with "des" 5. Unlike the other navigation buttons, this one leaves the
	// screen open underneath.
	help.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
		    Intent intent = new Intent(Sinema.this,Yardimsms.class);
		    intent.putExtra("des",5);
		    startActivity(intent);
	    	if (!adsDisabled){
				displayInterstitial(); 	
	    	}	
		}
	});

	// Opens Textosms with "gelen" 1 and closes this screen.
	sintext.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(Sinema.this, Textosms.class);
			intent.putExtra("gelen", 1); 
			startActivity(intent);
			finish();
	    	if (!adsDisabled){
				displayInterstitial(); 	
	    	}	
		}
	});
	
	// 5400 seconds is 1.5 × 3600, that is 90 minutes, on the same seconds scale the spinner uses.
	// finish() only schedules the close, so the ad check after it still runs.
	scheduleButton1.setOnClickListener(new OnClickListener() {
	  public void onClick(View v) {
    	Intent intent = new Intent(Sinema.this, BroadwaSinema.class);
    	intent.putExtra("saat", 5400);
    	intent.putExtra("ilk", 0);
        sendBroadcast(intent);
        finish();
    	if (!adsDisabled){
			displayInterstitial(); 	
    	}	
	    }
	  });

	// Opens Izinver with "gelen" 1 and closes this screen.
	list.setOnClickListener(new OnClickListener() {
  public void onClick(View v) {
	    Intent intent = new Intent(Sinema.this,Izinver.class);
	    intent.putExtra("gelen", 1); 
	    startActivity(intent);
	    finish();
    	if (!adsDisabled){
			displayInterstitial(); 	
    	}	
  }
});
	
	// 9000 seconds is 2.5 × 3600, that is 2.5 hours.
	scheduleButton2.setOnClickListener(new OnClickListener() {
	  public void onClick(View v) {
    	Intent intent = new Intent(Sinema.this, BroadwaSinema.class);
    	intent.putExtra("saat", 9000);
    	intent.putExtra("ilk", 0);
        sendBroadcast(intent);
        finish();
    	if (!adsDisabled){
			displayInterstitial(); 	
    	}	
	    }
	  });
	
	// 10800 seconds is 3 × 3600, that is 3 hours.
	scheduleButton3.setOnClickListener(new OnClickListener() {
	  public void onClick(View v) {
    	Intent intent = new Intent(Sinema.this, BroadwaSinema.class);
    	intent.putExtra("saat", 10800);
    	intent.putExtra("ilk", 0);
        sendBroadcast(intent);
        finish();
    	if (!adsDisabled){
			displayInterstitial(); 	
    	}	
	    }
	  });
	
	// 16200 seconds is 4.5 × 3600, that is 4.5 hours.
	scheduleButton4.setOnClickListener(new OnClickListener() {
	  public void onClick(View v) {
    	Intent intent = new Intent(Sinema.this, BroadwaSinema.class);
    	intent.putExtra("saat", 16200);
    	intent.putExtra("ilk", 0);
        sendBroadcast(intent);
        finish();
    	if (!adsDisabled){
			displayInterstitial(); 	
    	}	
	    }
	  });

	// 18000 seconds is 5 × 3600, that is 5 hours.
	scheduleButton5.setOnClickListener(new OnClickListener() {
	  public void onClick(View v) {
		    Intent intent = new Intent(Sinema.this, BroadwaSinema.class);
	    	intent.putExtra("saat", 18000);
	    	intent.putExtra("ilk", 0);
	        sendBroadcast(intent);
	        finish();
	    	if (!adsDisabled){
				displayInterstitial(); 	
	    	}	
	    }
	  });

	// Only the first label comes from resources. The rest are literals that onItemSelected matches
	// by object identity.
	String[] zamanlar = new String[] { res.getString(R.string.plush),"+6:00","+7:00","+8:00","+10:00","+12:00","+24:00"};
	ArrayAdapter<String> datadap = new ArrayAdapter<String>( this,android.R.layout.simple_spinner_item, zamanlar);
	datadap.setDropDownViewResource(android.R.layout.select_dialog_item);
	spin.setAdapter(datadap);
	// A Spinner reports its initial selection, position 0, once it is laid out, so onItemSelected
	// also runs without a user tap.
	spin.setOnItemSelectedListener(this);
}

/**
 * Reads from the default preferences, the same file that SaveChanged writes.
 */
private void load(){
	prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	vibm = prefs.getBoolean("vibmute",false);	
	smsEnabled = prefs.getBoolean("smssin",true);
	adsDisabled = prefs.getBoolean("reklam", false);
  }  

  /**
   * Fetches the default preferences again on each call and commits synchronously, ignoring the
   * success result.
   */
  public void SaveChanged(String key, boolean b){
	prefs = PreferenceManager.getDefaultSharedPreferences(
			getApplicationContext());
	Editor editor = prefs.edit();
	editor.putBoolean(key, b);
	editor.commit();
  }

@Override
public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

	// The branches compare with ==. This matches because getItemAtPosition returns the same String
	// object that zamanlar holds, and toString returns that object; an equal but separate string
	// would not match.
	String item=spin.getItemAtPosition(position).toString();
	// Each branch sends the hours times 3600 as "saat"; for example "+10:00" becomes 10 × 3600 =
	// 36000. A label that matches no branch sends nothing and leaves the screen open.
	if (item=="+10:00"){
		Intent intent = new Intent(Sinema.this, BroadwaSinema.class);
		intent.putExtra("saat", 36000);
		intent.putExtra("ilk", 0);
		sendBroadcast(intent);
		finish();
	} else if (item=="+6:00"){
		Intent intent = new Intent(Sinema.this, BroadwaSinema.class);
		intent.putExtra("saat", 21600);
		intent.putExtra("ilk", 0);
		sendBroadcast(intent);
	    finish();
	    } else if (item=="+7:00"){
			Intent intent = new Intent(Sinema.this, BroadwaSinema.class);
			intent.putExtra("saat", 25200);
			intent.putExtra("ilk", 0);
			sendBroadcast(intent);
            finish();	
	       } else if (item=="+8:00"){
				Intent intent = new Intent(Sinema.this, BroadwaSinema.class);
				intent.putExtra("saat", 28800);
				intent.putExtra("ilk", 0);
				sendBroadcast(intent);
	            finish();	
		   } else if (item=="+24:00"){
					Intent intent = new Intent(Sinema.this, BroadwaSinema.class);
					intent.putExtra("saat", 86400);
					intent.putExtra("ilk", 0);
					sendBroadcast(intent);
		            finish();	
			   } else if (item=="+12:00"){
						Intent intent = new Intent(Sinema.this, BroadwaSinema.class);
						intent.putExtra("saat", 43200);
						intent.putExtra("ilk", 0);
						sendBroadcast(intent);
			            finish();	
				   }  else if (item=="+48:00"){
							Intent intent = new Intent(Sinema.this, BroadwaSinema.class);
							intent.putExtra("saat", 172800);
							intent.putExtra("ilk", 0);
							sendBroadcast(intent);
				            finish();	
					   }  
}
/**
 * Clearing the selection triggers nothing.
 */
@Override
public void onNothingSelected(AdapterView<?> parent) {
	
}
}
