package com.sydevel.modec.fat;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TimePicker;

public class Saats extends Activity {
	/**
	 * "act" 1 edits the night's times; any other value edits the auto mode's. The value also picks
	 * the screen opened after saving.
	 */
	int actMode;
	TimePicker startPicker, endPicker;
	LinerC liner;
	// act 1: the night's keys etxt1..etxt4; act 3: the auto mode's keys etxt5..etxt8, in the same files
	String[] keys;
	/**
	 * Hour and minute defaults per key: the night runs 23:00 to 08:00, the auto mode 08:00 to
	 * 22:00.
	 */
	int[] defaults;

	@Override
	public void onBackPressed() {
		// Back also saves. save() starts the next screen and finishes this one.
		save();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.saats);
		actMode = getIntent().getExtras().getInt("act");
		if (actMode == 1) {
			keys = new String[] { "etxt1", "etxt2", "etxt3", "etxt4" };
			defaults = new int[] { 23, 0, 8, 0 };
		} else {
			keys = new String[] { "etxt5", "etxt6", "etxt7", "etxt8" };
			defaults = new int[] { 8, 0, 22, 0 };
		}
		startPicker = (TimePicker) findViewById(R.id.tpstart);
		endPicker = (TimePicker) findViewById(R.id.tpend);
		liner = (LinerC) findViewById(R.id.liner);
		startPicker.setIs24HourView(true);
		endPicker.setIs24HourView(true);
		startPicker.setHour(read(0));
		startPicker.setMinute(read(1));
		endPicker.setHour(read(2));
		endPicker.setMinute(read(3));

		TimePicker.OnTimeChangedListener redraw = new TimePicker.OnTimeChangedListener() {
			public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
				drawRange();
			}
		};
		startPicker.setOnTimeChangedListener(redraw);
		endPicker.setOnTimeChangedListener(redraw);
		// Posted so the first drawing runs after layout, when the bar's width is known rather than
		// 0.
		liner.post(new Runnable() {
			public void run() {
				drawRange();
			}
		});

		findViewById(R.id.bsaats).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				save();
			}
		});
	}

	private int read(int i) {
		// Index i lives in file "etxt" + (i + 1), keyed by mode. The auto start hour is file
		// "etxt1", key "etxt5".
		return getSharedPreferences("etxt" + (i + 1), 0).getInt(keys[i], defaults[i]);
	}

	// the chosen range on a 24 hour bar: mode 0 when start is before end, 2 across midnight
	private void drawRange() {
		float width = liner.getWidth();
		int start = startPicker.getHour() * 60 + startPicker.getMinute();
		int end = endPicker.getHour() * 60 + endPicker.getMinute();
		liner.setw(width);
		// Both ends are set as minutes of 1440 across the width. On a 1440 px bar, start 22:30 is
		// 1350 and end 07:15 is 435, giving values 1350 and 1005.
		liner.setValues(width * start / 1440f, 0, width - width * end / 1440f, 0);
		// Equal start and end is not "before", so it is drawn as crossing midnight.
		liner.setMode(start < end ? 0 : 2);
		liner.invalidate();
	}

	private void save() {
		int[] values = { startPicker.getHour(), startPicker.getMinute(), endPicker.getHour(), endPicker.getMinute() };
		for (int i = 0; i < 4; i++) {
			SharedPreferences.Editor edt = getSharedPreferences("etxt" + (i + 1), 0).edit();
			edt.putInt(keys[i], values[i]);
			// Written with commit, so the values are stored before the next screen reads them.
			edt.commit();
		}
		Intent intent;
		if (actMode == 1) {
			intent = new Intent(this, Anaact.class);
			intent.putExtra("tek", 0);
		} else {
			intent = new Intent(this, GecewR.class);
		}
		startActivity(intent);
		finish();
	}
}
