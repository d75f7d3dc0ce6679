package com.sydevel.modec.fat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class CinemaMeetingTest {
	private final AlarmManager alarms = (AlarmManager) Phone.app().getSystemService(Context.ALARM_SERVICE);
	private final AudioManager audio = (AudioManager) Phone.app().getSystemService(Context.AUDIO_SERVICE);
	private final NotificationManager notifications = (NotificationManager) Phone.app().getSystemService(Context.NOTIFICATION_SERVICE);

	/**
	 * Peeks at the next alarm and requires it to be aimed at the given receiver.
	 */
	private ShadowAlarmManager.ScheduledAlarm endAlarm(Class<?> receiver) {
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
		assertEquals(receiver.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		return alarm;
	}

	@Test
	public void aDurationStartsTheCinemaAndItsEndRestoresTheRinger() {
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		// Taken before the start, so the end time can be bounded on both sides.
		long before = System.currentTimeMillis();
		Activity sinema = Phone.start(Sinema.class, null, 0);
		Phone.tap(sinema, R.id.vibmute);
		Phone.tap(sinema, R.id.s1);
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
		assertTrue(Phone.pref("redds", false));
		assertTrue(Phone.pref("smssinema", false));
		ShadowAlarmManager.ScheduledAlarm end = endAlarm(BroadwaiptalSinema.class);
		// s1 means 5400 s, 90 minutes, counted from some moment between before and now.
		assertTrue(end.triggerAtTime >= before + 5400 * 1000L && end.triggerAtTime <= System.currentTimeMillis() + 5400 * 1000L);
		Notification n = shadowOf(notifications).getNotification(10003);
		// The cinema's notification, id 10003, cannot be swiped away while the mode is on.
		assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(SinemaNotifi.class.getName(), open.getComponent().getClassName());
		// The screen opened from the notification gets the end time in "biten".
		assertEquals(end.triggerAtTime, open.getLongExtra("biten", 0));
		// started again while on: the end still brings back the ringer from before the first start
		Phone.tap(Phone.start(Sinema.class, null, 0), R.id.s2);
		end = endAlarm(BroadwaiptalSinema.class);

		shadowOf(alarms).fireAlarm(end);
		Phone.idle();
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		// The end clears both flags the start set.
		assertFalse(Phone.pref("redds", true) || Phone.pref("smssinema", true));
		assertNull(shadowOf(notifications).getNotification(10003));
	}

	@Test
	public void anExtensionMovesTheEndByAnHourAndKeepsTheSavedRinger() {
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		// Started directly by broadcast, without the Sinema screen.
		Phone.app().sendBroadcast(new Intent(Phone.app(), BroadwaSinema.class).putExtra("saat", 600).putExtra("ilk", 0));
		Phone.idle();
		long firstEnd = endAlarm(BroadwaiptalSinema.class).triggerAtTime;
		Activity notifi = Phone.start(shadowOf(shadowOf(notifications).getNotification(10003).contentIntent).getSavedIntent());
		Phone.tap(notifi, R.id.dvmc);
		ShadowAlarmManager.ScheduledAlarm end = endAlarm(BroadwaiptalSinema.class);
		// The extension replaces the end alarm rather than adding a second one.
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
		// The new end is one hour (3600 s) after the old one, within 2 s.
		assertTrue(Math.abs(end.triggerAtTime - (firstEnd + 3600 * 1000L)) < 2000);
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());

		shadowOf(alarms).fireAlarm(end);
		Phone.idle();
		// The ringer saved before the start still comes back after an extension.
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
	}

	@Test
	public void meetingPlaysAToneAgainFromItsStart() {
		Phone.sounds();
		Phone.set("trick", true);
		Meeting meeting = Phone.start(Meeting.class, null, 0);
		Phone.strict(meeting.soundPlayer1, meeting.soundPlayer4, meeting.soundPlayer5);
		// each tone picked again while it still plays
		for (int box : new int[] { R.id.rw1, R.id.rw4, R.id.rw5, R.id.rw1, R.id.rw4, R.id.rw5 })
			Phone.tap(meeting, box);
		// After each box is tapped twice, all three players are still playing.
		assertTrue(meeting.soundPlayer1.isPlaying() && meeting.soundPlayer4.isPlaying() && meeting.soundPlayer5.isPlaying());
	}

	@Test
	public void aDurationStartsTheMeetingWithItsSettingsAndItsEndClearsThem() {
		audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		Activity meeting = Phone.start(Meeting.class, null, 0);
		Phone.tap(meeting, R.id.meetrej);
		Phone.tap(meeting, R.id.msinsms);
		Phone.tap(meeting, R.id.ms3);
		// The meeting turns vibrate into silent.
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		assertTrue(Phone.pref("reddmeet", false) && Phone.pref("smstop", false) && Phone.pref("cal5", false));
		// The meeting does not turn on "trick2" or "cal1".
		assertFalse(Phone.pref("trick2", true) || Phone.pref("cal1", true));
		ShadowAlarmManager.ScheduledAlarm end = endAlarm(BroadwaiptalMeet.class);
		// ms3 means 14400 s, four hours, from now, within 2 s.
		assertTrue(Math.abs(end.triggerAtTime - System.currentTimeMillis() - 14400 * 1000L) < 2000);
		Intent open = shadowOf(shadowOf(notifications).getNotification(10004).contentIntent).getSavedIntent();
		assertEquals(MeetNotifi.class.getName(), open.getComponent().getClassName());

		// an extension keeps the SMS box unticked on MeetNotifi
		Activity notifi = Phone.start(open);
		Phone.tap(notifi, R.id.ch1);
		Phone.tap(notifi, R.id.mdvmc);
		// ch1 unticks the SMS box and the extension keeps it off, while "reddmeet" stays on.
		assertFalse(Phone.pref("smstop", true));
		assertTrue(Phone.pref("reddmeet", false));
		// The notification is rebuilt on extension, so its intent is read again.
		notifi = Phone.start(shadowOf(shadowOf(notifications).getNotification(10004).contentIntent).getSavedIntent());
		Phone.tap(notifi, R.id.mcancels);
		// Cancelling drops the alarm, brings back vibrate and clears every flag and the
		// notification.
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
		assertFalse(Phone.pref("reddmeet", true) || Phone.pref("smstop", true) || Phone.pref("cal5", true));
		assertNull(shadowOf(notifications).getNotification(10004));
	}
}
