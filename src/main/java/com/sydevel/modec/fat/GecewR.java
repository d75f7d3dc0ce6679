/*
 * Shows a screen for choosing one of three sensitivity levels and an enable flag, which are stored
 * as booleans in the default shared preferences, along with saved on and off times read from four
 * other preference files. load() reads all of these values and syncs the checkboxes, level image
 * and level text with them, while the checkbox listeners write each change through SaveChanged.
 * The test button starts an AsyncTask that records one second of uncompressed wave audio to a file
 * and finds the loudest sliding-window RMS of its samples. Back on the UI thread, that RMS is
 * mapped to a 0–100 value on the circular meter, shifted upward by the selected level.
 */
package com.sydevel.modec.fat;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.musicg.wave.Wave;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class GecewR extends Activity {
	/**
	 * Only compared with 1 in onBackPressed to decide whether going back also opens Merkez.
	 */
	int launchMode;
	static final int SES_ON3 = 1;
	static final int SES_ON4 = 0;
	static final int SES_ON = 2;
	static final int SES_ON1 = 1;
	static final int SES_ON2 = -1;
	static final int SES_OFF = 0;
	/**
	 * Filled by load() from the "vol" preferences under key "seksi", defaulting to 0.
	 */
	int sesi;

	Button test, helpButton, day,saat,saatt;
	CheckBox lowLimitBox, midLimitBox, highLimitBox, enableBox;
	TextView resultText,  sesin,timesText,middleText, levelText, maxText;
	Boolean lowLimitSaved, midLimitSaved, highLimitSaved,autoEnabled,adEnabled;
	Resources res;
	SharedPreferences waveFormPrefs, volum,defaultPrefs;
	ImageView levelImage;
	Bitmap lowImage, midImage, highImage;
	private LinerC meter;
	/**
	 * Each of these four files holds a single int under its own key: the first hour (default 8),
	 * first minute (default 0), second hour (default 22) and second minute (default 0).
	 */
	SharedPreferences prefsSlot1, prefsSlot2, prefsSlot3, prefsSlot4;
	int alarmMinute1, alarmHour1, alarmHour2, alarmMinute2;

	public void onBackPressed() {
		if (launchMode == 1) {
			finish();
		} else {
			// When launchMode is anything but 1, Merkez is started before this screen finishes.
			Intent intent = new Intent(GecewR.this, Merkez.class);
			startActivity(intent);
			finish();
		}
		super.onBackPressed();
	}

	/**
	 * The views must be looked up before load() runs, because load() writes straight into the
	 * checkboxes, timesText, levelText and levelImage.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setFinishOnTouchOutside(false);
		setContentView(R.layout.gecewr);

		res = this.getResources();
		enableBox = (CheckBox) findViewById(R.id.climit4r);
		lowLimitBox = (CheckBox) findViewById(R.id.climit1r);
		midLimitBox = (CheckBox) findViewById(R.id.climit2r);
		highLimitBox = (CheckBox) findViewById(R.id.climit3r);
		test = (Button) findViewById(R.id.testerr);

		helpButton = (Button) findViewById(R.id.buthelpausr);
		day = (Button) findViewById(R.id.bdayyr);
		saatt = (Button) findViewById(R.id.bsaattr);

		test.setBackground(res.getDrawable(R.drawable.testt));
		test.setTextColor(Color.WHITE);
		test.setText(res.getString(R.string.test));
		sesin = (TextView) findViewById(R.id.sesinr);


		maxText = (TextView) findViewById(R.id.tmaxr);
		middleText = (TextView) findViewById(R.id.tmidr);
		levelText = (TextView) findViewById(R.id.tlowr);
		timesText = (TextView) findViewById(R.id.sbilr);
		levelImage = (ImageView) findViewById(R.id.imperr);
		noiseMeter = (Circular2) findViewById(R.id.meterr);
		// The meter and the max label stay hidden until the first measurement finishes;
		// onPostExecute makes them visible.
		noiseMeter.setVisibility(View.GONE);
		maxText.setVisibility(View.GONE);

		load();

		// The enable box writes its current state to "cl4"; the else branch leaves it unchecked
		// and stores false.
		enableBox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (enableBox.isChecked()) {
					SaveChanged("cl4", true);
				} else {
					enableBox.setChecked(false);
					SaveChanged("cl4", false);
				}
			}
		});

		// Checking low stores cl1 as true and clears cl2 and cl3, so load() restores only this
		// level. Tapping an already checked box unchecks it, so the else branch checks it again; a
		// level can only be left by picking another one.
		lowLimitBox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (lowLimitBox.isChecked()) {
					SaveChanged("cl1", true);
					SaveChanged("cl2", false);
					SaveChanged("cl3", false);
					midLimitBox.setChecked(false);
					highLimitBox.setChecked(false);
					levelImage.setImageBitmap(lowImage);
					levelText.setText(res.getString(R.string.tlo));

				} else {
					lowLimitBox.setChecked(true);
				}
			}
		});

		// Same pattern as the low box, with cl2 made true and the other two cleared.
		midLimitBox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (midLimitBox.isChecked()) {
					SaveChanged("cl2", true);
					SaveChanged("cl1", false);
					SaveChanged("cl3", false);
					lowLimitBox.setChecked(false);
					highLimitBox.setChecked(false);
					levelImage.setImageBitmap(midImage);
					levelText.setText(res.getString(R.string.tmi));
				} else {
					midLimitBox.setChecked(true);
				}
			}
		});
		// Same pattern again, with cl3 made true and the other two cleared.
		highLimitBox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (highLimitBox.isChecked()) {
					SaveChanged("cl3", true);
					SaveChanged("cl2", false);
					SaveChanged("cl1", false);
					midLimitBox.setChecked(false);
					lowLimitBox.setChecked(false);
					levelImage.setImageBitmap(highImage);
					levelText.setText(res.getString(R.string.tma));
				} else {
					highLimitBox.setChecked(true);
				}
			}
		});


	
		// Both this button and the next one open their screen with extra "act" set to 3 and finish
		// this activity.
		day.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(GecewR.this, Aralik.class);
				intent.putExtra("act", 3);
				startActivity(intent);
				finish();
			}
		});
		saatt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(GecewR.this, Saats.class);
				intent.putExtra("act", 3);
				startActivity(intent);
				finish();
			}
		});
		// Unlike the two buttons above, this one does not call finish, so this screen stays on the
		// back stack under the help screen.
		helpButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(GecewR.this, Yardimsms.class);
				intent.putExtra("des", 7);
				startActivity(intent);
			}
		});
		// Every tap runs a new AudioTask; onPreExecute disables the button, so no second tap can
		// start a recording while one is in progress.
		test.setOnClickListener(new StartListener());

	}

	private AudioManager audioManager;
	private ContentResolver contentResolver;
	private String wavName, wavPath, time, root;
	private Window window;
	private String[] colors;
	private Circular2 noiseMeter;
	private ExtAudioRecorder extAudioRecorder;
	private int rmsPwrMax, levelIndex;

	// Sadece bir sn ses seviyesini ölçmek için kullanılıyor
	class StartListener implements View.OnClickListener {
		public void onClick(View arg0) {
			new AudioTask().execute();
		}

	}

	// Ölçmen için gerekli ayarlar yapıldıktan sonra başlat (execute() çağrıldığında)
	private class AudioTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Runs on the UI thread before doInBackground and switches the button to its busy label
		 * and drawable.
		 */
		public void onPreExecute() {
			test.setText(res.getString(R.string.testing));
			test.setBackground(res.getDrawable(R.drawable.testt2));
			test.setEnabled(false);
		}

		// Background ses kaydediliyor ve işleniyor
		protected Void doInBackground(Void... params) {
			// Every test writes the same file name in the FileHelper directory, so each recording
			// replaces the previous one.
			FileHelper fh = new FileHelper();
			root = fh.getDir();
			wavName = "p_.wav";
			wavPath = root + "/" + wavName;
			extAudioRecorder = ExtAudioRecorder.getInstanse(false); // Recorder
																	// use for Uncompressed
																	// Wave
		extAudioRecorder.setOutputFile(wavPath);
			// An IllegalStateException from prepare is only printed; start is still called
			// afterwards.
			try {
				extAudioRecorder.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			extAudioRecorder.start();

			// 1 sn kaydet
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// The recorder is released after each run, and the next tap gets a fresh instance from
			// getInstanse.
			extAudioRecorder.stop();
			extAudioRecorder.reset();
			extAudioRecorder.release();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			Wave wave = new Wave(wavPath);
			short[] amps = wave.getSampleAmplitudes();
			// Uses a 2048-sample window. The result goes into a field because doInBackground
			// returns null and onPostExecute reads rmsPwrMax directly.
			rmsPwrMax = getRMSPwrMax(amps, 2048);
			return null;
		}

		// Ses Ölçüm sonucunu görüntüle
		protected void onPostExecute(Void unused) {
			// Reloading the preferences here means the level selected when the measurement ends is
			// the one applied to it.
			load();
			test.setText(res.getString(R.string.test));
			test.setBackground(res.getDrawable(R.drawable.testt));
			test.setEnabled(true);
			// x is the level offset: 1 for low, 3 for mid and 5 for high. Later checks overwrite
			// earlier ones, so if several flags are saved the highest wins, and with none saved x
			// stays 0.
			int x = 0;
			if (lowLimitSaved) {
				x = 0 + 1;
			}
			if (midLimitSaved) {
				x = 2 + 1;
			}
			if (highLimitSaved) {
				x = 4 + 1;
			}
			double value = 0.0;
			int levelIndex;

			 // Maps the peak RMS into bands of about 300–600 units. Anything at or below 100 gives
			 // 0, and the next band starts at 2, so the value 1 is never produced.
			 if (rmsPwrMax <= 100) {
				levelIndex = (0);
			} else if ((100 < rmsPwrMax && rmsPwrMax < 500)) {
				levelIndex = (2);
			} else if ((499 < rmsPwrMax && rmsPwrMax < 900)) {
				levelIndex = (3);
			} else if ((899 < rmsPwrMax && rmsPwrMax < 1300)) {
				levelIndex = (4);
			} else if ((1299 < rmsPwrMax && rmsPwrMax < 1700)) {
				levelIndex = (5);
			} else if ((1699 < rmsPwrMax && rmsPwrMax < 2100)) {
				levelIndex = (6);
			} else if ((2099 < rmsPwrMax && rmsPwrMax < 2400)) {
				levelIndex = (7);
			} else if ((2399 < rmsPwrMax && rmsPwrMax < 2900)) {
				levelIndex = (8);
			} else if ((2899 < rmsPwrMax && rmsPwrMax < 3400)) {
				levelIndex = (9);
			} else if ((3399 < rmsPwrMax && rmsPwrMax < 3900)) {
				levelIndex = (10);
			} else if ((3899 < rmsPwrMax && rmsPwrMax < 4500)) {
				levelIndex = (11);
			} else if ((4299 < rmsPwrMax && rmsPwrMax < 5000)) {
				levelIndex = (12);
			} else if ((4999 < rmsPwrMax && rmsPwrMax < 5700)) {
				levelIndex = (13);
			} else if ((5699 < rmsPwrMax && rmsPwrMax < 6200)) {
				levelIndex = (14);
			} else {
				levelIndex = (15);
			}

		            // For example, rmsPwrMax 1000 gives levelIndex 4, and with high selected (x =
		            // 5) this becomes 9 / 15 * 100 = 60. At the top, 15 + 5 gives 133.3, which the
		            // check below clamps to 100.
		            value =((levelIndex+x)/15.0)*100;

			if (value > 100) {
				value = 100;
			}

			maxText.setVisibility(View.VISIBLE);
			// The first entry of the colors array sets the color of the meter's first ring;
			// setFirstWidth returns the meter, which allows the chained call.
			colors = getResources().getStringArray(R.array.colors);
			noiseMeter.setVisibility(View.VISIBLE);
			noiseMeter.setFirstWidth(getResources().getDimension(R.dimen.firsttt))
					.setFirstColor(Color.parseColor(colors[0]));
			noiseMeter.setValues(value);
		}

	}



	/**
	 * Returns the largest RMS over every run of numOfSample consecutive samples. Squares are
	 * summed as long because 2048 squares of 32768 exceed the int range. Each window is updated
	 * from the previous one by removing the sample that leaves and adding the one that enters.
	 * With fewer samples than the window, only one value is produced: the whole sum divided by the
	 * full window size. An empty array returns 0, and a constant amplitude of 1000 returns 1000.
	 */
	private int getRMSPwrMax(short[] amps, int numOfSample) {
		int window = numOfSample;

		int n = amps.length;

		// the total number of windows
		int n_slide_window = n - window + 1;
		List<Short> ampList = Arrays.asList(ArrayUtils.toObject(amps));
		List<Long> pwrList = new ArrayList<Long>();
		List<Float> rms_data = new ArrayList<Float>();
		int counter = 0;
		long sum_pwr = 0;
		for (short i : ampList) {
			long pwr = (long) i * i;
			pwrList.add(pwr);
			// sum the power of the first window
			if (counter < window) {
				sum_pwr += pwr;
				counter += 1;
			}
		}

		// calculate the RMS
		rms_data.add((float) Math.sqrt((double) sum_pwr / window));
		// slide the window to right
		for (int i = 1; i < n_slide_window; i++) {
			// subtract the first element in the last window
			sum_pwr -= pwrList.get(i - 1);
			// add the last new element in the current window
			sum_pwr += pwrList.get(i + window - 1);
			rms_data.add((float) Math.sqrt((double) sum_pwr / window));
		}
		return Math.round(Collections.max(rms_data));
	}



	/**
	 * If nothing is saved, high is selected and enable is on. When several level flags are true,
	 * the last matching branch sets the text and image.
	 */
	private void load() {
		lowImage = BitmapFactory.decodeResource(getResources(), R.drawable.t6);
		midImage = BitmapFactory.decodeResource(getResources(), R.drawable.t20);
		highImage = BitmapFactory.decodeResource(getResources(), R.drawable.t33);
		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		volum = getSharedPreferences("vol", Context.MODE_PRIVATE);
		lowLimitSaved = defaultPrefs.getBoolean("cl1", false);
		midLimitSaved = defaultPrefs.getBoolean("cl2", false);
		highLimitSaved = defaultPrefs.getBoolean("cl3", true);
		autoEnabled = defaultPrefs.getBoolean("cl4", true);
		adEnabled = defaultPrefs.getBoolean("reklam", false);

		prefsSlot1 = getSharedPreferences("etxt1",Context.MODE_PRIVATE);
		prefsSlot2 =getSharedPreferences("etxt2",Context.MODE_PRIVATE);
		prefsSlot3 =getSharedPreferences("etxt3",Context.MODE_PRIVATE);
		prefsSlot4 =getSharedPreferences("etxt4",Context.MODE_PRIVATE);
		alarmHour1 = prefsSlot1.getInt("etxt5", 8);
		alarmMinute1 = prefsSlot2.getInt("etxt6", 0);
		alarmHour2 = prefsSlot3.getInt("etxt7", 22);
		alarmMinute2 = prefsSlot4.getInt("etxt8", 0);
		sesi = volum.getInt("seksi", 0);
		// The "00" pattern pads single digits, so hour 8 and minute 0 are shown as 08:00.
		DecimalFormat formatter = new DecimalFormat("00");
		timesText.setText(res.getString(R.string.enaat) + " " + formatter.format(alarmHour1) + ":" + formatter.format(alarmMinute1)
				+ "\n" + res.getString(R.string.disat) + " " + formatter.format(alarmHour2) + ":" + formatter.format(alarmMinute2));

		if (lowLimitSaved == true) {
			lowLimitBox.setChecked(true);
			levelText.setText(res.getString(R.string.tlo));
			levelImage.setImageBitmap(lowImage);
		} else {
			lowLimitBox.setChecked(false);
		}
		if (midLimitSaved == true) {
			midLimitBox.setChecked(true);
			levelText.setText(res.getString(R.string.tmi));
			levelImage.setImageBitmap(midImage);
		} else {
			midLimitBox.setChecked(false);
		}
		if (highLimitSaved == true) {
			highLimitBox.setChecked(true);
			levelText.setText(res.getString(R.string.tma));
			levelImage.setImageBitmap(highImage);
		} else {
			highLimitBox.setChecked(false);
		}
		if (autoEnabled == true) {
			enableBox.setChecked(true);
		} else {
			enableBox.setChecked(false);
		}
		


	}

	/**
	 * Writes one boolean to the default preferences. commit() writes synchronously on the calling
	 * thread, so the next load() sees the value.
	 */
	public void SaveChanged(String key, boolean value) {
		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = defaultPrefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
}
