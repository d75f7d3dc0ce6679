/*
 * Ends the meeting mode: the keys BroadwaMeeting set are cleared so calls and messages are treated
 * normally again, then the shared end restores the ringer saved under "ringermeet" and removes
 * notification 10004.
 */
package com.sydevel.modec.fat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

// The end of the meeting mode
public class BroadwaiptalMeet extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
		editor.putBoolean("reddmeet", false);
		editor.putBoolean("smstop", false);
		editor.putBoolean("trick2", false);
		// All five cal keys are cleared, whatever rw1..rw5 held.
		for (int i = 1; i <= 5; i++)
			editor.putBoolean("cal" + i, false);
		editor.commit();
		BroadwaiptalSinema.end(context, "ringermeet", 10004);
	}
}
