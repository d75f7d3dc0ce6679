package com.sydevel.modec.fat;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

// The remote SMS codes, the SMS that tells "eyon" who called, and the reply to every caller
public class Smsremote extends Activity {
	SharedPreferences volum;
	EditText numberEdit, replyEdit;

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, Merkez.class));
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.smsremote);
		volum = getSharedPreferences("vol", 0);
		Merkez.keep(this, R.id.ccyonlen, "cyonlen", false);
		Merkez.keep(this, R.id.ccyonlen2, "cyonlen2", false);
		numberEdit = (EditText) findViewById(R.id.eeyon);
		replyEdit = (EditText) findViewById(R.id.ecallreply);
		numberEdit.setText(volum.getString("eyon", ""));
		replyEdit.setText(volum.getString("callreply", getResources().getString(R.string.athome)));

		Merkez.open(this, R.id.bcode16, Textosms.class, "gelen", 16, true);
		Merkez.open(this, R.id.bcode21, Textosms.class, "gelen", 21, true);
		Merkez.open(this, R.id.bcode22, Textosms.class, "gelen", 22, true);
		Merkez.open(this, R.id.bcode23, Textosms.class, "gelen", 23, true);
		Merkez.open(this, R.id.bcode24, Textosms.class, "gelen", 24, true);
		Merkez.open(this, R.id.bcode31, Textosms.class, "gelen", 31, true);
		Merkez.open(this, R.id.bhelp0, Yardimsms.class, "des", 0, false);
		Merkez.open(this, R.id.bhelp1, Yardimsms.class, "des", 1, false);
		Merkez.open(this, R.id.bhelp2, Yardimsms.class, "des", 2, false);
		Merkez.open(this, R.id.bhelp3, Yardimsms.class, "des", 3, false);
	}

	// the number and the reply are kept whenever the screen is left
	@Override
	protected void onPause() {
		SharedPreferences.Editor edt = volum.edit();
		edt.putString("eyon", numberEdit.getText().toString());
		edt.putString("callreply", replyEdit.getText().toString());
		edt.commit();
		super.onPause();
	}
}
