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
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.SeekBar;
import android.widget.TimePicker;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NightModeTest {
	private final AlarmManager alarms = (AlarmManager) Phone.app().getSystemService(Context.ALARM_SERVICE);
	private final AudioManager audio = (AudioManager) Phone.app().getSystemService(Context.AUDIO_SERVICE);
	private final WifiManager wifi = (WifiManager) Phone.app().getSystemService(Context.WIFI_SERVICE);
	private final NotificationManager notifications = (NotificationManager) Phone.app().getSystemService(Context.NOTIFICATION_SERVICE);

	/**
	 * Setting the pickers fires their listeners, as a user's change would.
	 */
	private static void setTimes(Activity saats, int h1, int m1, int h2, int m2) {
		TimePicker start = (TimePicker) saats.findViewById(R.id.tpstart);
		TimePicker end = (TimePicker) saats.findViewById(R.id.tpend);
		start.setHour(h1);
		start.setMinute(m1);
		end.setHour(h2);
		end.setMinute(m2);
	}

	private static int time(String file, String key) {
		// -1 means the key was never written.
		return Phone.app().getSharedPreferences(file, 0).getInt(key, -1);
	}

	@Test
	public void settingUpAndEnablingNightModeSchedulesBroadwaDaily() {
		Activity anaact = Phone.start(Anaact.class, "tek", 0);
		Phone.tap(anaact, R.id.btimes);
		Activity saats = Phone.next();
		setTimes(saats, 22, 30, 7, 15);
		Phone.tap(saats, R.id.bsaats);
		// For the night, each value lives in a file whose name matches its key.
		assertEquals(22, time("etxt1", "etxt1"));
		assertEquals(30, time("etxt2", "etxt2"));
		assertEquals(7, time("etxt3", "etxt3"));
		assertEquals(15, time("etxt4", "etxt4"));
		// The auto mode's keys stay untouched when the night's times are saved.
		assertEquals(-1, time("etxt1", "etxt5"));

		anaact = Phone.next();
		Phone.tap(anaact, R.id.cbredd);
		Phone.tap(anaact, R.id.csmse);
		Phone.tap(anaact, R.id.cenable);
		assertTrue(Phone.pref("enable", false) && Phone.pref("bredd", false) && Phone.pref("smse", false));
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
		assertEquals(Broadwa.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		// The start alarm repeats daily at the chosen 22:30 and lies in the future.
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.triggerAtTime);
		assertEquals(22, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, at.get(Calendar.MINUTE));
		assertTrue(alarm.triggerAtTime > System.currentTimeMillis());

		Phone.tap(anaact, R.id.cenable);
		assertFalse(Phone.pref("enable", true));
		// Unticking cancels the start alarm.
		assertNull(shadowOf(alarms).peekNextScheduledAlarm());
	}

	@Test
	public void saatsKeepsTheAutoModesTimesApartAndDrawsTheRange() {
		Activity saats = Phone.start(Saats.class, "act", 3);
		LinerC liner = (LinerC) saats.findViewById(R.id.liner);
		setTimes(saats, 8, 0, 22, 0);
		assertEquals(0, (int) ReflectionHelpers.getField(liner, "mode"));
		setTimes(saats, 21, 0, 6, 45);
		// 21:00 to 06:45 crosses midnight, so the bar switches to mode 2.
		assertEquals(2, (int) ReflectionHelpers.getField(liner, "mode"));
		Phone.tap(saats, R.id.bsaats);
		assertEquals(21, time("etxt1", "etxt5"));
		// Auto-mode times share the night's files under keys etxt5 to etxt8.
		assertEquals(45, time("etxt4", "etxt8"));
		assertEquals(-1, time("etxt1", "etxt1"));
		// Saving for the auto mode returns to GecewR, not Anaact.
		assertEquals(GecewR.class, Phone.next().getClass());
	}

	private void startNight() {
		Phone.set("bredd", true);
		Phone.set("wifim", true);
		// The night's levels: "ses1" 1 for the ring volume, "ses3" 2 for music, and brightness 40.
		Phone.app().getSharedPreferences("vol", 0).edit().putInt("ses1", 1).putInt("ses3", 2).putInt("isik", 40).commit();
		// The end hour the night's end alarm should use.
		Phone.app().getSharedPreferences("etxt3", 0).edit().putInt("etxt3", 6).commit();
		// The phone's levels before the night; the end must bring these back.
		audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
		Settings.System.putInt(Phone.app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
		wifi.setWifiEnabled(true);

		Phone.app().sendBroadcast(new Intent(Phone.app(), Broadwa.class));
		Phone.idle();
		Activity essAss = Phone.next();
		// EssAss applies the settings and is already finishing.
		assertTrue(essAss.isFinishing());
	}

	@Test
	public void broadwaAppliesTheNightAndItsEndRestoresThePhone() throws Exception {
		startNight();
		assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_RING));
		assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(40, Settings.System.getInt(Phone.app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
		assertFalse(wifi.isWifiEnabled());
		assertTrue(Phone.pref("redd", false));
		// "cl4" is off during the night and back on once it ends.
		assertFalse(Phone.pref("cl4", true));
		Notification night = shadowOf(notifications).getNotification(10002);
		// The notification opens its screen through this action, not a class name.
		assertEquals("com.sydevel.modec.fat.Notifi", shadowOf(night.contentIntent).getSavedIntent().getAction());
		ShadowAlarmManager.ScheduledAlarm end = shadowOf(alarms).peekNextScheduledAlarm();
		assertEquals(Broadwaiptal.class.getName(), shadowOf(end.operation).getSavedIntent().getComponent().getClassName());
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(end.triggerAtTime);
		// The end alarm uses the end hour 6 stored above.
		assertEquals(6, at.get(Calendar.HOUR_OF_DAY));

		shadowOf(alarms).fireAlarm(end);
		Phone.idle();
		// The end starts Iptalci and restores every level saved before the night.
		assertEquals(Iptalci.class, Phone.next().getClass());
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_RING));
		assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(200, Settings.System.getInt(Phone.app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
		assertTrue(wifi.isWifiEnabled());
		assertFalse(Phone.pref("redd", true));
		assertTrue(Phone.pref("cl4", false));
		assertNull(shadowOf(notifications).getNotification(10002));
	}

	@Test
	public void notifiEndsTheNightNow() {
		// on a phone without Bluetooth
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		startNight();
		Notification night = shadowOf(notifications).getNotification(10002);
		Intent open = shadowOf(night.contentIntent).getSavedIntent();
		// The intent names only an action, so it is resolved to a component before starting it.
		open.setComponent(Phone.app().getPackageManager().resolveActivity(open, 0).getComponentInfo().getComponentName());
		Activity notifi = Phone.start(open);
		Phone.tap(notifi, R.id.cnsmse);
		assertTrue(Phone.pref("smse", false));
		Phone.tap(notifi, R.id.bnend);
		assertEquals(Iptalci.class, Phone.next().getClass());
		// Ending from the notification also cancels the scheduled end alarm.
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
		assertFalse(Phone.pref("redd", true));
		assertNull(shadowOf(notifications).getNotification(10002));
	}

	@Test
	public void seeksPlaysAToneAgainFromItsStartKeepsTheLevelItMutesAndFreesItsPlayers() {
		Phone.sounds();
		Phone.set("tricks", true);
		ActivityController<Seeks> screen = Robolectric.buildActivity(Seeks.class).setup();
		Seeks seeks = screen.get();
		Phone.strict(seeks.mp1, seeks.mp4, seeks.mp5);
		// each tone picked again while it still plays
		for (int box : new int[] { R.id.sBox4, R.id.sBox5, R.id.sBox1, R.id.sBox4, R.id.sBox5, R.id.sBox1 })
			Phone.tap(seeks, box);
		assertTrue(seeks.mp1.isPlaying() && seeks.mp4.isPlaying() && seeks.mp5.isPlaying());

		Phone.tap(seeks, R.id.bu1);
		((SeekBar) seeks.findViewById(R.id.seekBar1)).setProgress(3);
		Phone.tap(seeks, R.id.vib1);
		// Muting stores 0 for "ses1", and unmuting brings back the 3 set on the bar.
		assertEquals(0, Phone.app().getSharedPreferences("vol", 0).getInt("ses1", -1));
		Phone.tap(seeks, R.id.vib1);
		assertEquals(3, Phone.app().getSharedPreferences("vol", 0).getInt("ses1", -1));

		screen.pause().stop().destroy();
		// mp and mp2 are released as soon as the screen is destroyed.
		assertTrue(Phone.released(seeks.mp) && Phone.released(seeks.mp2));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// mp1 and mp4 are released only after a second of main-looper time.
		assertTrue(Phone.released(seeks.mp1) && Phone.released(seeks.mp4));
	}

	@Test
	public void broadwaDoesNothingOnADayThatIsOff() {
		// With all seven day flags off, Broadwa starts nothing, posts no notification and leaves
		// "cl4" on.
		for (String day : new String[] { "pzrt", "sal", "car", "per", "cum", "cmrt", "paz" })
			Phone.set(day, false);
		Phone.app().sendBroadcast(new Intent(Phone.app(), Broadwa.class));
		Phone.idle();
		assertNull(Phone.nextStarted());
		assertNull(shadowOf(notifications).getNotification(10002));
		assertTrue(Phone.pref("cl4", true));
	}
}
