package com.sydevel.modec.fat;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.text.TextUtils;

// Sends "msg" by SMS to "no"; while "smsekle" is on, the signature shown on Textosms follows the text
public class Ssmsserv extends Service {
	static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.sydevel.modec.fat";

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String number = intent.getExtras().getString("no");
		String text = text(intent.getExtras().getString("msg"));
		// a hidden caller, an empty remote number or an empty own reply: nothing to send
		if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(text))
			SmsManager.getDefault().sendTextMessage(number, null, text, null, null);
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	protected String text(String msg) {
		if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("smsekle", true))
			return msg + "\n" + getResources().getString(R.string.plh) + "\n" + STORE_LINK;
		return msg;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
