/*
 * Copies Meeting's own keys into the keys the call and SMS handling read, but only on a new start,
 * so an extension keeps changes made since; then the shared start sets the ringer, the end alarm
 * and notification 10004. The intent must carry "ilk" and "saat".
 */
package com.sydevel.modec.fat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

// Starts the meeting mode: Meeting's settings become the keys that IncomingCallReder and MeetNotifi read
public class BroadwaMeeting extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		// an extension keeps what MeetNotifi changed
		if (intent.getExtras().getInt("ilk") == 0) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("reddmeet", prefs.getBoolean("meetret", false));
			editor.putBoolean("smstop", prefs.getBoolean("smsmeet", false));
			editor.putBoolean("trick2", prefs.getBoolean("trick", false));
			// rw1..rw5 go to cal1..cal5; only rw5 defaults to true when unset.
			for (int i = 1; i <= 5; i++)
				editor.putBoolean("cal" + i, prefs.getBoolean("rw" + i, i == 5));
			editor.commit();
		}
		BroadwaSinema.start(context, intent, prefs.getBoolean("vibmeet", false), "ringermeet", BroadwaiptalMeet.class, 6,
				10004, MeetNotifi.class, R.string.meeting_on);
	}
}
