package com.sydevel.modec.fat;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;

import java.util.ArrayList;

// Sends "msg" by SMS to "no"; while "smsekle" is on, the signature shown on Textosms follows the text
public class Ssmsserv extends Service {
	/**
	 * Appended after the signature; the tests compare the sent text against this constant.
	 */
	static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.sydevel.modec.fat";

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String number = intent.getExtras().getString("no");
		String msg = intent.getExtras().getString("msg");
		// The signature is added before the check below. Only the bare reply decides whether
		// anything is sent, so the signature never goes out alone.
		String text = text(msg);
		// a hidden caller, an empty remote number or an empty own reply: nothing to send
		if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(msg)) {
			// a text longer than one SMS goes in parts, as the default SMS subscription divides it
			ArrayList<String> parts = SmsManager.getSmsManagerForSubscriptionId(
					SubscriptionManager.getDefaultSmsSubscriptionId()).divideMessage(text);
			// Exactly one part goes as a plain SMS; more go as one multipart message.
			if (parts.size() > 1)
				SmsManager.getDefault().sendMultipartTextMessage(number, null, parts, null, null);
			else
				SmsManager.getDefault().sendTextMessage(number, null, text, null, null);
		}
		// Stops only if no later start has arrived for this service.
		stopSelf(startId);
		// If the process dies, this service is not restarted.
		return START_NOT_STICKY;
	}

	protected String text(String msg) {
		// "smsekle" defaults to true. The sent text is reply, newline, the plh string, newline,
		// the link.
		if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("smsekle", true))
			return msg + "\n" + getResources().getString(R.string.plh) + "\n" + STORE_LINK;
		return msg;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
