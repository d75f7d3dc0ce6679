package com.sydevel.modec.fat;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;

public class Merkez extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.merkez);
		// each screen comes back here when it is left
		open(this, R.id.bnight, Anaact.class, "tek", 0, true);
		open(this, R.id.bcinema, Sinema.class, null, 0, true);
		open(this, R.id.bmeeting, Meeting.class, null, 0, true);
		open(this, R.id.bauto, GecewR.class, null, 0, true);
		open(this, R.id.bblack, Blackl.class, null, 0, true);
		open(this, R.id.bremote, Smsremote.class, null, 0, true);
		open(this, R.id.binfo, Infort.class, null, 0, true);
	}

	// a button that opens a screen with one extra; "leave" when that screen comes back with an intent of its own
	static void open(final Activity from, int button, final Class<?> screen, final String key, final int value,
			final boolean leave) {
		from.findViewById(button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(from, screen);
				if (key != null)
					intent.putExtra(key, value);
				from.startActivity(intent);
				if (leave)
					from.finish();
			}
		});
	}

	// a box that shows and keeps a key of the default preferences
	static CheckBox keep(Activity screen, int id, final String key, boolean defaultValue) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen.getApplicationContext());
		final CheckBox box = (CheckBox) screen.findViewById(id);
		box.setChecked(prefs.getBoolean(key, defaultValue));
		box.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean(key, box.isChecked());
				editor.commit();
			}
		});
		return box;
	}
}
