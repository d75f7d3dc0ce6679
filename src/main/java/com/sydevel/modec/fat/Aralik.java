package com.sydevel.modec.fat;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Lets the user pick the days for one schedule. The "act" extra selects the key set: mode 1 uses
 * the unsuffixed keys, while modes 2 and 3 share the keys ending in "2" and also the return
 * screen.
 */
public class Aralik extends Activity{

	int value1;
	int value2;
	int value3;
	int value4;
	Button disableButton;
	CheckBox mondayBox;
	CheckBox tuesdayBox;
	CheckBox wednesdayBox;
	CheckBox thursdayBox;
	CheckBox fridayBox;
	CheckBox saturdayBox;
	CheckBox sundayBox;
	CheckBox extraBox;
	TextView disableText;
	TextView disableText1;
	TextView titleText;
	SharedPreferences prefs;
	Boolean mondayOn;
	Boolean tuesdayOn;
	Boolean wednesdayOn;
	Boolean thursdayOn;
	Boolean fridayOn;
	Boolean saturdayOn;
	Boolean sundayOn;
	Boolean flag1;
	Boolean flag9;
	int actMode;
	
	@Override protected void onDestroy() { 
		 
        System.gc();  
	    super.onDestroy(); 
	}
	
	@Override
	public void onBackPressed() {
		
		  // Saves before leaving. For any mode other than 1 to 3, nothing is saved and only the
		  // default back handling runs.
		  if(actMode == 1){
		  Intent intent = new Intent(this, Anaact.class);
		  intent.putExtra("tek", 0);
		  save();
		  startActivity(intent);
		  finish();
		  }else if(actMode == 2){
		  Intent intent = new Intent(this, GecewR.class);
		  save();
		  startActivity(intent);
		  finish();
		  }else if(actMode == 3){
			  Intent intent = new Intent(this, GecewR.class);
			  save();
			  startActivity(intent);
			  finish();	  
		  }
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ara);
		// Touching outside cannot dismiss the window, so the only ways out are back and the
		// button, and both save.
		setFinishOnTouchOutside(false); 
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		titleText = (TextView) findViewById(R.id.tBox1);
		// Must run before LoadChanged, which branches on actMode. The caller must pass "act" with
		// a value from 1 to 3. Otherwise the day flags stay null and unboxing them below throws.
		actMode = getIntent().getExtras().getInt("act");
		disableButton = (Button) findViewById(R.id.btdis);
		mondayBox = (CheckBox) findViewById(R.id.checkBox2);
		tuesdayBox = (CheckBox) findViewById(R.id.checkBox3);
		wednesdayBox = (CheckBox) findViewById(R.id.checkBox4);
		thursdayBox = (CheckBox) findViewById(R.id.checkBox5);
		fridayBox = (CheckBox) findViewById(R.id.checkBox6);
		saturdayBox = (CheckBox) findViewById(R.id.checkBox7);
		sundayBox = (CheckBox) findViewById(R.id.checkBox8);

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		LoadChanged();
		Resources res = getResources();
		
		// Each box mirrors its stored flag, and missing keys count as checked.
		if (mondayOn==true){
			 mondayBox.setChecked(true);
		}else{
			 mondayBox.setChecked(false);	
		}
		 if(tuesdayOn==true){
			 tuesdayBox.setChecked(true);
		 }else{
			 tuesdayBox.setChecked(false);
		 }
			 if(wednesdayOn==true){
				 wednesdayBox.setChecked(true);
			 }else{
				 wednesdayBox.setChecked(false);
			   }
			 if(thursdayOn==true){
				 thursdayBox.setChecked(true);
			 }else{
				 thursdayBox.setChecked(false);
			  }
			 if(fridayOn==true){
				 fridayBox.setChecked(true);
			 }else{
				 fridayBox.setChecked(false);
			  }
			 if(saturdayOn==true){
				 saturdayBox.setChecked(true);
			 }else{
				 saturdayBox.setChecked(false);
			  }
			 if(sundayOn==true){
				 sundayBox.setChecked(true);
			 }else{
				 sundayBox.setChecked(false);
			  }
		
		
		 // Does the same as back: save, open the screen for this mode, then close.
		 disableButton.setOnClickListener(new View.OnClickListener() {
		      @Override
		      public void onClick(View arg0) {
		    	  
		    	  if(actMode == 1){
		  		  Intent intent = new Intent(Aralik.this, Anaact.class);
		  		  intent.putExtra("tek", 0);
		  		  save();
		  		  startActivity(intent);
		  		  finish();
		  		  }else if(actMode == 2){
		  		  Intent intent = new Intent(Aralik.this, GecewR.class);
		  		  save();
		  		  startActivity(intent);
		  		  finish();
		  		  }else if(actMode == 3){
		  			  Intent intent = new Intent(Aralik.this, GecewR.class);
		  			  save();
		  			  startActivity(intent);
		  			  finish();	  
		  		  }
		    	  
		      }
		    });
	
	}
		 /**
		  * commit() writes synchronously, so the value is stored before the next screen starts.
		  */
		 public void SaveChanged(String key, boolean value)
		 {
		 prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		 SharedPreferences.Editor editor = prefs.edit();
		 editor.putBoolean(key, value);
		 editor.commit();  
		 }
		 
		 /**
		  * Every day defaults to true, so a schedule that was never edited covers all seven days.
		  * Mode 1 keys are the ones Broadwa reads.
		  */
		 public void LoadChanged()
		 {
		 prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		 	
		 if(actMode == 1){
			 mondayOn = (prefs.getBoolean("pzrt", true));
			 tuesdayOn = (prefs.getBoolean("sal", true));
			 wednesdayOn = (prefs.getBoolean("car", true));
			 thursdayOn = (prefs.getBoolean("per", true));
			 fridayOn = (prefs.getBoolean("cum", true));
			 saturdayOn = (prefs.getBoolean("cmrt", true));
			 sundayOn = (prefs.getBoolean("paz", true));
		}else if(actMode == 2){
			 mondayOn = (prefs.getBoolean("pzrt2", true));
			 tuesdayOn = (prefs.getBoolean("sal2", true));
			 wednesdayOn = (prefs.getBoolean("car2", true));
			 thursdayOn = (prefs.getBoolean("per2", true));
			 fridayOn = (prefs.getBoolean("cum2", true));
			 saturdayOn = (prefs.getBoolean("cmrt2", true));
			 sundayOn = (prefs.getBoolean("paz2", true));
		}else if(actMode == 3){
			 mondayOn = (prefs.getBoolean("pzrt2", true));
			 tuesdayOn = (prefs.getBoolean("sal2", true));
			 wednesdayOn = (prefs.getBoolean("car2", true));
			 thursdayOn = (prefs.getBoolean("per2", true));
			 fridayOn = (prefs.getBoolean("cum2", true));
			 saturdayOn = (prefs.getBoolean("cmrt2", true));
			 sundayOn = (prefs.getBoolean("paz2", true));
		}
		 }
		 
		 /**
		  * Writes all seven keys on every save, one commit each, so unchanged days are rewritten
		  * too.
		  */
		 private void save(){
			 if(actMode == 1){
				   if  (mondayBox.isChecked()) {
					   SaveChanged("pzrt", true);
					      
				  } else {
					   SaveChanged("pzrt", false);
				   }
				   if  (tuesdayBox.isChecked()) {
					   SaveChanged("sal", true);
					      
				  } else {
					   SaveChanged("sal", false);
				   }
				   if  (wednesdayBox.isChecked()) {
					   SaveChanged("car", true);
					      
				  } else {
					   SaveChanged("car", false);
				   }
				   if  (thursdayBox.isChecked()) {
					   SaveChanged("per", true);
					      
				  } else {
					   SaveChanged("per", false);
				   }
				   if  (fridayBox.isChecked()) {
					   SaveChanged("cum", true);
					      
				  } else {
					   SaveChanged("cum", false);
				   }
				   if  (saturdayBox.isChecked()) {
					   SaveChanged("cmrt", true);
					      
				  } else {
					   SaveChanged("cmrt", false);
				   }
				   if  (sundayBox.isChecked()) {
					   SaveChanged("paz", true);
					      
				  } else {
					   SaveChanged("paz", false);
				   }
				   }else if(actMode == 2 || actMode == 3){
					   if  (mondayBox.isChecked()) {
						   SaveChanged("pzrt2", true);
						      
					  } else {
						   SaveChanged("pzrt2", false);
					   }
					   if  (tuesdayBox.isChecked()) {
						   SaveChanged("sal2", true);
						      
					  } else {
						   SaveChanged("sal2", false);
					   }
					   if  (wednesdayBox.isChecked()) {
						   SaveChanged("car2", true);
						      
					  } else {
						   SaveChanged("car2", false);
					   }
					   if  (thursdayBox.isChecked()) {
						   SaveChanged("per2", true);
						      
					  } else {
						   SaveChanged("per2", false);
					   }
					   if  (fridayBox.isChecked()) {
						   SaveChanged("cum2", true);
						      
					  } else {
						   SaveChanged("cum2", false);
					   }
					   if  (saturdayBox.isChecked()) {
						   SaveChanged("cmrt2", true);
						      
					  } else {
						   SaveChanged("cmrt2", false);
					   }
					   if  (sundayBox.isChecked()) {
						   SaveChanged("paz2", true);
						      
					  } else {
						   SaveChanged("paz2", false);
					   }
				   }
		 }
	    
	}
