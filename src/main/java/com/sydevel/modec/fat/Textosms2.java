/*
 * Edits the SMS text tied to one contact and passes the result to ContHandler2.updateAlarm, keyed
 * by the contact name from the "name" extra. onCreate fills the edit box from the "sms" extra.
 * Save passes the edited text if it is not blank, Done passes an empty string, and Cancel passes
 * nothing. Every exit, Back included, starts Blackl and finishes.
 */
package com.sydevel.modec.fat;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Textosms2 extends Activity {

	String smsText,lastMessage,smsCopy, contactName;
	Button saveButton, doneButton,cancelButton;
	SharedPreferences prefs, textPrefs, volumePrefs;
	boolean smsToggleAllowed;
	EditText noteEdit;
	int source, warnTime;
	long endTime;
	String edited;
	private ContHandler2 contHandler;


	@Override
	public void onBackPressed()
	{
		Intent ad = new Intent(Textosms2.this, Blackl.class);
		startActivity(ad);
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.textosms2);
		setFinishOnTouchOutside(false); 

		saveButton = (Button)findViewById(R.id.addnewnote9);
		doneButton = (Button)findViewById(R.id.butnot);
		contHandler = new ContHandler2(getApplicationContext());

		source = getIntent().getExtras().getInt("gelen");
		smsText = getIntent().getExtras().getString("sms");
		// contactName is the key for both updateAlarm calls; getString gives null when "name" is
		// absent.
		contactName = getIntent().getExtras().getString("name");
		lastMessage = getIntent().getExtras().getString("son");
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		textPrefs = getSharedPreferences("ttextt", 0);
		volumePrefs = getSharedPreferences("vol", 0);

		cancelButton = (Button)findViewById(R.id.iptalnote9);
		noteEdit = (EditText)findViewById(R.id.textr9);
		
		noteEdit.setText(smsText);
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Resources res = getResources();

				// Whitespace-only text is refused with a toast and nothing is passed to
				// updateAlarm; otherwise the untrimmed text is sent.
				if (noteEdit.getText().toString().trim().length() == 0)
					Toast.makeText(getApplicationContext(),
							res.getString(R.string.filltext), Toast.LENGTH_LONG).show();
				else
				{					
					
						edited = noteEdit.getText().toString();
						contHandler.updateAlarm(contactName,edited);
						Intent ad = new Intent(Textosms2.this, Blackl.class);
				
						startActivity(ad);
						finish();
					
					
				}
			}
		});
		
		

		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				Intent ad = new Intent(Textosms2.this, Blackl.class);
				startActivity(ad);
				finish();
							
				}
			
		});
		
		doneButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// Done ignores the edit box and passes an empty string as the text for this
				// contact.
				contHandler.updateAlarm(contactName,"");
						Intent ad = new Intent(Textosms2.this, Blackl.class);
				
						startActivity(ad);
						finish();
					
					
				}
			
		});
	}   

	/**
	 * Fetches the default preferences again and stores one boolean with a synchronous commit.
	 */
	public void SaveChanged(String key, boolean value)
	{
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
}
