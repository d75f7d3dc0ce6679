/*
 * Edits one stored message text for the screen that opened this activity, picked by the integer
 * extra "gelen" held in source. onCreate loads the text for that source from the "ttextt" or "vol"
 * preference file into the edit box, and hides the SMS checkbox and link for sources 16, 21, 22,
 * 23, 24 and 31. Save writes the box text back under the same key if it is not blank. Cancel
 * writes nothing, and Back writes back the value loaded at start. Each then starts the matching
 * caller screen and finishes, so the source-to-key-to-screen mapping repeated in onCreate,
 * onBackPressed, Save and Cancel must stay in step.
 */
package com.sydevel.modec.fat;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Textosms extends Activity {

	/**
	 * note holds the text loaded in onCreate and is what Back stores; edited holds the box text at
	 * the moment Save is pressed.
	 */
	String note, edited;
	TextView linkView;
	Button saveButton, cancelButton;
	SharedPreferences prefs, textPrefs, volumePrefs;
	boolean smsEnabled, smsToggleAllowed, adsDisabled;
	EditText noteEdit;
	CheckBox smsCheckBox;
	/**
	 * warnTime and endTime are read only for sources 5 and 6 and are only passed on to MeetNotifi
	 * or SinemaNotifi.
	 */
	int source, warnTime;
	long endTime;

	@Override
	public void onBackPressed()
	{
		// Stores note, the value loaded in onCreate, not the edit box contents, so text typed
		// before Back is dropped; each branch uses the same file and key as the matching load
		// branch.
		if(source == 0)
		{
			SharedPreferences.Editor edt = textPrefs.edit();
			edt.putString("tt", note);
			edt.commit();
			// Source 0 always returns to Anaact with "tek" set to 0, here and in Save and Cancel.
			Intent ad = new Intent(Textosms.this, Anaact.class);
			ad.putExtra("tek", 0);
			startActivity(ad);
			finish();
		}
		else if (source == 1)
		{
			SharedPreferences.Editor edt = textPrefs.edit();
			edt.putString("tts", note);
			edt.commit();
			Intent ad = new Intent(Textosms.this, Sinema.class);
			startActivity(ad);
			finish();
		}
		else if (source == 101)
		{
			// Source 101 shares key "tt" with source 0 but returns to Notifi.
			SharedPreferences.Editor edt = textPrefs.edit();
			edt.putString("tt", note);
			edt.commit();
			Intent ad = new Intent(Textosms.this, Notifi.class);
			startActivity(ad);
			finish();
		}
		else if (source == 11)
		{
			SharedPreferences.Editor edt = textPrefs.edit();
			edt.putString("tts", note);
			edt.commit();
			Intent ad = new Intent(Textosms.this, Sinema.class);
			startActivity(ad);
			finish();
		}
		else if (source == 3)
		{
			SharedPreferences.Editor edt = textPrefs.edit();
			edt.putString("ttss", note);
			edt.commit();
			Intent ad = new Intent(Textosms.this, Meeting.class);
			startActivity(ad);
			finish();
		}
		else if (source == 5)
		{
			SharedPreferences.Editor edt = textPrefs.edit();
			edt.putString("ttss", note);
			edt.commit();
			Intent ad = new Intent(Textosms.this, MeetNotifi.class);
			ad.putExtra("aman", warnTime);
			ad.putExtra("biten", endTime);
			startActivity(ad);
			finish();
		}
		else if (source == 6)
		{
			SharedPreferences.Editor edt = textPrefs.edit();
			edt.putString("tts", note);
			edt.commit();
			Intent ad = new Intent(Textosms.this, SinemaNotifi.class);
			ad.putExtra("aman", warnTime);
			ad.putExtra("biten", endTime);
			startActivity(ad);
			finish();
		}
		else if (source == 16)
		{
			// The remote-SMS sources store in the "vol" file rather than "ttextt", each under its
			// own key.
			SharedPreferences.Editor edt = volumePrefs.edit();
			edt.putString("remotesms", note);
			edt.commit();
			Intent ad = new Intent(Textosms.this, Smsremote.class);
			startActivity(ad);
			finish();
		}
		else if (source == 21)
		{
			SharedPreferences.Editor edt = volumePrefs.edit();
			edt.putString("rses1", note);
			edt.commit();
			Intent ad = new Intent(Textosms.this, Smsremote.class);
			startActivity(ad);
			finish();
		}
		else if (source == 22)
		{
			SharedPreferences.Editor edt = volumePrefs.edit();
			edt.putString("rses2", note);
			edt.commit();
			Intent ad = new Intent(Textosms.this, Smsremote.class);
			startActivity(ad);
			finish();
		}
		else if (source == 23)
		{
			SharedPreferences.Editor edt = volumePrefs.edit();
			edt.putString("rses3", note);
			edt.commit();
			Intent ad = new Intent(Textosms.this, Smsremote.class);
			startActivity(ad);
			finish();
		}
		else if (source == 24)
		{
			SharedPreferences.Editor edt = volumePrefs.edit();
			edt.putString("rses4", note);
			edt.commit();
			Intent ad = new Intent(Textosms.this, Smsremote.class);
			startActivity(ad);
			finish();
		}
		else if (source == 31)
		{
			SharedPreferences.Editor edt = volumePrefs.edit();
			edt.putString("rses7", note);
			edt.commit();
			Intent ad = new Intent(Textosms.this, Smsremote.class);
			startActivity(ad);
			finish();
		}
		// Runs for every source; for a code with no branch above it is the only action.
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.textosms);
		// Keeps the activity open when the user touches outside its window, so it is left only
		// through Save, Cancel or Back.
		setFinishOnTouchOutside(false); 

		saveButton = (Button)findViewById(R.id.addnewnote);
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Mode 0 is Context.MODE_PRIVATE; "ttextt" holds the texts for sources 0, 1, 3, 5, 6, 11
		// and 101, and "vol" holds the remote-SMS texts.
		textPrefs = getSharedPreferences("ttextt", 0);
		volumePrefs = getSharedPreferences("vol", 0);
		smsCheckBox = (CheckBox)findViewById(R.id.checksmsotot);
		linkView = (TextView)findViewById(R.id.smsotot);
		cancelButton = (Button)findViewById(R.id.iptalnote);
		noteEdit = (EditText)findViewById(R.id.textr);
		final Resources res = getResources();
		String warningText = res.getString(R.string.plh);

		String url = "https://play.google.com/store/apps/details?id=com.sydevel.modec.fat";
		SpannableString spanString = new SpannableString(url);
		// Underlines the whole link string, from index 0 to its length.
		spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);

		// Newlines around the warning text put the underlined link on its own line below it.
		CharSequence text = TextUtils.concat("\n" + warningText + "\n", spanString);
		linkView.setText(text);
		adsDisabled = prefs.getBoolean("reklam", false);
		// Defaults to true, so the box starts checked until "smsekle" has been stored once.
		smsEnabled = prefs.getBoolean("smsekle", true);

		// getInt returns 0 when "gelen" is absent, which selects the source 0 branches.
		source = getIntent().getExtras().getInt("gelen");

		if (smsEnabled == true)
			smsCheckBox.setChecked(true);
		else
			smsCheckBox.setChecked(false);

		// Sources 0 and 101 share key "tt", sources 1, 6 and 11 share "tts", and sources 3 and 5
		// share "ttss"; the fallback is the tt1 string, except meeting for 3 and 5 and sinema for
		// 6.
		if(source == 0 || source == 101)
		{
			note = textPrefs.getString("tt", res.getString(R.string.tt1));
		}
		else if (source == 1)
		{
			note = textPrefs.getString("tts", res.getString(R.string.tt1));
		}
		else if (source == 11)
		{
			note = textPrefs.getString("tts", res.getString(R.string.tt1));
		}
		else if (source == 5)
		{
			// The timing values are read only so they can be passed back to MeetNotifi on exit.
			warnTime = getIntent().getExtras().getInt("aman");
			endTime = getIntent().getExtras().getLong("biten");
			note = textPrefs.getString("ttss", res.getString(R.string.meeting));
		}
		else if (source == 6)
		{
			warnTime = getIntent().getExtras().getInt("aman");
			endTime = getIntent().getExtras().getLong("biten");
			note = textPrefs.getString("tts", res.getString(R.string.sinema));
		}
		else if (source == 16)
		{
			// Remote-SMS sources hide the checkbox and link and default to an empty string, so the
			// box starts blank until a text is saved.
			smsCheckBox.setVisibility(View.GONE);
			linkView.setVisibility(View.GONE);
			note = volumePrefs.getString("remotesms", "");
		}
		else if (source == 21)
		{
			smsCheckBox.setVisibility(View.GONE);
			linkView.setVisibility(View.GONE);
			note = volumePrefs.getString("rses1", "");
		}
		else if (source == 22)
		{
			smsCheckBox.setVisibility(View.GONE);
			linkView.setVisibility(View.GONE);
			note = volumePrefs.getString("rses2", "");
		}
		else if (source == 23)
		{
			smsCheckBox.setVisibility(View.GONE);
			linkView.setVisibility(View.GONE);
			note = volumePrefs.getString("rses3", "");
		}
		else if (source == 24)
		{
			smsCheckBox.setVisibility(View.GONE);
			linkView.setVisibility(View.GONE);
			note = volumePrefs.getString("rses4", "");
		}
		else if (source == 31)
		{
			smsCheckBox.setVisibility(View.GONE);
			linkView.setVisibility(View.GONE);
			note = volumePrefs.getString("rses7", "");
		}
		else if (source == 3)
			note = textPrefs.getString("ttss", res.getString(R.string.meeting));


		smsCheckBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// "smst" is read on each click, so a change to it stored elsewhere takes effect
				// without reopening this screen.
				smsToggleAllowed = prefs.getBoolean("smst", false);

				if (smsToggleAllowed)
				{
					// By the time onClick runs the box has already toggled, so its new state is
					// what gets stored as "smsekle".
					if (smsCheckBox.isChecked())
						SaveChanged("smsekle", true);
					else
						SaveChanged("smsekle", false);
				}
				else 
				{
					// Without "smst" the toggle is undone, leaving the box checked and "smsekle"
					// unchanged, and InAppBillingActivity2 is opened instead.
					smsCheckBox.setChecked(true);
					Intent a = new Intent (Textosms.this, InAppBillingActivity2.class);
					startActivity(a);
				}

			}
		});

		// For a source code with no branch above, note is still null here.
		noteEdit.setText(note);
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Resources res = getResources();

				// Text made only of whitespace is refused with a toast and the screen stays open;
				// otherwise the untrimmed text is stored.
				if (noteEdit.getText().toString().trim().length() == 0)
					Toast.makeText(getApplicationContext(),
							res.getString(R.string.filltext), Toast.LENGTH_LONG).show();
				else
				{					
					if (source == 0)
					{
						// Each branch stores the text in the file and key it was loaded from,
						// commits synchronously, then returns to the caller screen.
						edited = noteEdit.getText().toString();
						SharedPreferences.Editor edt = textPrefs.edit();
						edt.putString("tt", edited);
						edt.commit();
						Intent ad = new Intent(Textosms.this, Anaact.class);
						ad.putExtra("tek", 0);
						startActivity(ad);
						finish();
					}
					else if (source == 101)
					{
						edited = noteEdit.getText().toString();
						SharedPreferences.Editor edt = textPrefs.edit();
						edt.putString("tt", edited);
						edt.commit();
						Intent ad = new Intent(Textosms.this, Notifi.class);
						startActivity(ad);
						finish();
					}
					else if (source == 1)
					{
						edited = noteEdit.getText().toString();
						SharedPreferences.Editor edt = textPrefs.edit();
						edt.putString("tts", edited);
						edt.commit();
						Intent ad = new Intent(Textosms.this, Sinema.class);
						startActivity(ad);
						finish();
					}
					else if (source == 11)
					{
						edited = noteEdit.getText().toString();
						SharedPreferences.Editor edt = textPrefs.edit();
						edt.putString("tts", edited);
						edt.commit();
						Intent ad = new Intent(Textosms.this, Sinema.class);
						startActivity(ad);
						finish();
					}
					else if (source == 3)
					{
						edited = noteEdit.getText().toString();
						SharedPreferences.Editor edt = textPrefs.edit();
						edt.putString("ttss", edited);
						edt.commit();
						Intent ad = new Intent(Textosms.this, Meeting.class);
						startActivity(ad);
						finish();
					}
					else if (source == 5)
					{
						edited = noteEdit.getText().toString();
						SharedPreferences.Editor edt = textPrefs.edit();
						edt.putString("ttss", edited);
						edt.commit();
						Intent ad = new Intent(Textosms.this, MeetNotifi.class);
						// Sources 5 and 6 hand the timing extras back unchanged so the
						// notification screen gets the values it passed in.
						ad.putExtra("aman", warnTime);
						ad.putExtra("biten", endTime);
						startActivity(ad);
						finish();
					}
					else if (source == 6)
					{
						edited = noteEdit.getText().toString();
						SharedPreferences.Editor edt = textPrefs.edit();
						edt.putString("tts", edited);
						edt.commit();
						Intent ad = new Intent(Textosms.this, SinemaNotifi.class);
						ad.putExtra("aman", warnTime);
						ad.putExtra("biten", endTime);
						startActivity(ad);
						finish();
					}
					else if (source == 16)
					{
						edited = noteEdit.getText().toString();
						SharedPreferences.Editor edt = volumePrefs.edit();
						edt.putString("remotesms", edited);
						edt.commit();
						Intent ad = new Intent(Textosms.this, Smsremote.class);
						startActivity(ad);
						finish();
					}
					else if (source == 21)
					{
						edited = noteEdit.getText().toString();
						SharedPreferences.Editor edt = volumePrefs.edit();
						edt.putString("rses1", edited);
						edt.commit();
						Intent ad = new Intent(Textosms.this, Smsremote.class);
						startActivity(ad);
						finish();
					}
					else if (source == 22)
					{
						edited = noteEdit.getText().toString();
						SharedPreferences.Editor edt = volumePrefs.edit();
						edt.putString("rses2", edited);
						edt.commit();
						Intent ad = new Intent(Textosms.this, Smsremote.class);
						startActivity(ad);
						finish();
					}
					else if (source == 23)
					{
						edited = noteEdit.getText().toString();
						SharedPreferences.Editor edt = volumePrefs.edit();
						edt.putString("rses3", edited);
						edt.commit();
						Intent ad = new Intent(Textosms.this, Smsremote.class);
						startActivity(ad);
						finish();
					}
					else if (source == 24)
					{
						edited = noteEdit.getText().toString();
						SharedPreferences.Editor edt = volumePrefs.edit();
						edt.putString("rses4", edited);
						edt.commit();
						Intent ad = new Intent(Textosms.this, Smsremote.class);
						startActivity(ad);
						finish();
					}
					else if (source == 31)
					{
						edited = noteEdit.getText().toString();
						SharedPreferences.Editor edt = volumePrefs.edit();
						edt.putString("rses7", edited);
						edt.commit();
						Intent ad = new Intent(Textosms.this, Smsremote.class);
						startActivity(ad);
						finish();
					}
				}
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// Cancel leaves the preferences untouched; for a source with no branch it does
				// nothing and the screen stays open.
				if (source == 0)
				{
					Intent ad = new Intent(Textosms.this, Anaact.class);
					ad.putExtra("tek", 0);
					startActivity(ad);
					finish();
				}
				else if (source == 101)
				{
					Intent ad = new Intent(Textosms.this, Notifi.class);
					startActivity(ad);
					finish();
				}
				else if (source == 1)
				{
					Intent ad = new Intent(Textosms.this, Sinema.class);
					startActivity(ad);
					finish();
				}
				else if (source == 11)
				{
					Intent ad = new Intent(Textosms.this, Sinema.class);
					startActivity(ad);
					finish();
				}
				else if (source == 3)
				{
					Intent ad = new Intent(Textosms.this, Meeting.class);
					startActivity(ad);
					finish();
				}
				else if (source == 5)
				{
					Intent ad = new Intent(Textosms.this, MeetNotifi.class);
					ad.putExtra("aman", warnTime);
					ad.putExtra("biten", endTime);
					startActivity(ad);
					finish();
				}
				else if (source == 6)
				{
					Intent ad = new Intent(Textosms.this, SinemaNotifi.class);
					ad.putExtra("aman", warnTime);
					ad.putExtra("biten", endTime);
					startActivity(ad);
					finish();
				}
				else if (source == 16 || source == 21 || source == 22 || source == 23 || source == 24 || source == 31)
				{
					// All six remote-SMS sources return to Smsremote.
					Intent ad = new Intent(Textosms.this, Smsremote.class);
					startActivity(ad);
					finish();
				}
			}
		});
	}   

	/**
	 * Fetches the default preferences again and writes one boolean with commit, which returns only
	 * after the write; the checkbox listener uses it for "smsekle".
	 */
	public void SaveChanged(String key, boolean value)
	{
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
}
