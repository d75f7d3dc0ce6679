/*
 * Shows a title-less info screen whose single underlined blue line opens an email chooser with a
 * prefilled subject when tapped. Pressing back opens Merkez.
 */
package com.sydevel.modec.fat;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class Infort extends Activity {
	SharedPreferences defaultPrefs, timePrefs1, timePrefs2, volumePrefs,
			settingsPrefs, timePrefs3, timePrefs4;
	String code, codeSix;
	Resources res;

	@Override
	public void onBackPressed() {
		// Merkez is started explicitly before finishing, so back leads there rather than to
		// whatever lay beneath in the task.
		Intent intent = new Intent(this, Merkez.class);
		startActivity(intent);
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.infort);
		setFinishOnTouchOutside(false);
		res = getResources();
		TextView sender = (TextView) findViewById(R.id.sender);
		SpannableString content = new SpannableString(res.getString(R.string.inf2));
		// The underline covers the whole text, from index 0 to its length.
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		sender.setText(content);
		sender.setTextSize(20);
		sender.setTextColor(Color.parseColor("#04A0E8"));
		sender.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// ACTION_SENDTO with a mailto URI limits targets to email apps, and the chooser
				// always shows the picker.
				Intent emailIntent = new Intent(
						android.content.Intent.ACTION_SENDTO,
						Uri.fromParts("mailto", "feedback@mail.example", null));
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"My mode!");
				Infort.this.startActivity(Intent.createChooser(emailIntent,
						"Send email"));
			}
		});
	}
}
