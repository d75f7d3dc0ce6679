/*
 * Reacts to phone-state broadcasts. On each one it reloads its settings from several preference
 * files. When the phone is ringing it looks up the caller in the contacts provider and decides
 * whether to end the call, post a missed-call broadcast, start SMS-sending services and play
 * tones. The "ilkmiac" value in the "vol" preferences is set to "12" on the first ringing pass and
 * reset to "0" by a timer two seconds after every broadcast, so ringing broadcasts inside that
 * window skip the rule block. When a rule lets a listed contact through, the ringer is forced to
 * normal and the old mode is kept in static fields, which a later idle broadcast uses to restore
 * it.
 */
package com.sydevel.modec.fat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class IncomingCallReder extends BroadcastReceiver {
	Boolean playTones, accept, showNotice;
	/**
	 * These instance fields are assigned during onReceive and helper calls. Only restoreRinger and
	 * ringer are static and shared between broadcasts.
	 */
	SharedPreferences defaultPrefs, volumePrefs, timePrefs1, timePrefs2,
			timePrefs3, timePrefs4, textPrefs;
	Boolean smsEnabled, rejectUnknown, rejectUnknownMeeting,
			rejectUnknownSmsSinema, smsMeeting, playTone1, playTone2,
			playTone3, playTone4, playTone5, playToneAlt1, playToneAlt2,
			playToneAlt3, playToneAlt4, playToneAlt5, enabled, smsSinema,
			playTonesAlt, monday, tuesday, wednesday, thursday, friday,
			saturday, sunday, timeEnabled;
	int quietStartHour, quietStartMinute, quietEndMinute, quietEndHour;
	String textDefault, textSinema, textMeeting, textCallReply, callText,
			contactName, lastState, emailMessage;
	Resources res;
	private List<Contact> contacts;
	private ContHandler handler;
	private ContHandler2 handler2;
	private List<Contact2> contacts2;
	Boolean smsRemote, smsReply;
	MediaPlayer player1, player2, player3, player4, player5;
	String incomingNumber = "", displayName;
	AudioManager audioManager;
	TelephonyManager telephonyManager;
	/**
	 * True means ringer holds a mode saved by saveRinger that an idle broadcast has not yet
	 * restored. It is static so that broadcast can see what an earlier ringing broadcast changed.
	 */
	private static boolean restoreRinger = false;
	/**
	 * Saved ringer mode coded as 0 silent, 1 vibrate, 2 normal by saveRinger. It keeps its
	 * previous value if the current mode is none of these three.
	 */
	private static int ringer;

	@Override
	public void onReceive(Context context, Intent intent) {
		defaultPrefs = PreferenceManager
				.getDefaultSharedPreferences(context.getApplicationContext());
		rejectUnknown = defaultPrefs.getBoolean("redd", false);
		rejectUnknownMeeting = defaultPrefs.getBoolean("reddmeet", false);
		rejectUnknownSmsSinema = defaultPrefs.getBoolean("redds", false);
		smsEnabled = defaultPrefs.getBoolean("smse", false);
		smsMeeting = defaultPrefs.getBoolean("smstop", false);
		smsRemote = defaultPrefs.getBoolean("cyonlen", false);
		smsReply = defaultPrefs.getBoolean("cyonlen2", false);
		smsSinema = defaultPrefs.getBoolean("smssinema", false);
		playTone1 = defaultPrefs.getBoolean("cal1", false);
		playTone2 = defaultPrefs.getBoolean("cal2", false);
		playTone3 = defaultPrefs.getBoolean("cal3", false);
		playTone4 = defaultPrefs.getBoolean("cal4", false);
		playTone5 = defaultPrefs.getBoolean("cal5", false);
		playToneAlt1 = defaultPrefs.getBoolean("cal1s", false);
		playToneAlt2 = defaultPrefs.getBoolean("cal2s", false);
		playToneAlt3 = defaultPrefs.getBoolean("cal3s", false);
		playToneAlt4 = defaultPrefs.getBoolean("cal4s", false);
		playToneAlt5 = defaultPrefs.getBoolean("cal5s", false);
		playTones = defaultPrefs.getBoolean("trick2", false);
		playTonesAlt = defaultPrefs.getBoolean("trick2s", false);
		// Unlike the other flags this defaults to true. It decides whether known contacts are
		// checked against the ContHandler list or rejected outright.
		accept = defaultPrefs.getBoolean("kabul", true);
		handler = new ContHandler(context.getApplicationContext());
		handler2 = new ContHandler2(context.getApplicationContext());
		volumePrefs = context.getSharedPreferences("vol", 0);
		enabled = defaultPrefs.getBoolean("cl4", true);
		timePrefs1 = context.getSharedPreferences("etxt1", 0);
		timePrefs2 = context.getSharedPreferences("etxt2", 0);
		timePrefs3 = context.getSharedPreferences("etxt3", 0);
		timePrefs4 = context.getSharedPreferences("etxt4", 0);
		textPrefs = context.getSharedPreferences("ttextt", 0);
		res = context.getResources();
		// Unset texts fall back to resource strings. The default and cinema texts share the same
		// fallback.
		textDefault = textPrefs.getString("tt", res.getString(R.string.tt1));
		textSinema = textPrefs.getString("tts", res.getString(R.string.tt1));
		textMeeting = textPrefs.getString("ttss",
				res.getString(R.string.meeting));
		textCallReply = volumePrefs.getString("callreply",
				res.getString(R.string.athome));
		// "0" means the rule block may run. Because the default is also "0", the very first
		// ringing broadcast passes.
		lastState = volumePrefs.getString("ilkmiac", "0");
		// Quiet-hour bounds default to 8:00 and 22:00. Each part is stored in its own preference
		// file under its own key.
		quietStartHour = timePrefs1.getInt("etxt5", 8);
		quietStartMinute = timePrefs2.getInt("etxt6", 0);
		quietEndHour = timePrefs3.getInt("etxt7", 22);
		quietEndMinute = timePrefs4.getInt("etxt8", 0);
		// Each Calendar starts at the current instant. The two below have their hour and minute
		// replaced, keeping today's date.
		Calendar cal = Calendar.getInstance();
		Calendar calend = Calendar.getInstance();
		Calendar calqstart = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		calend.set(Calendar.HOUR_OF_DAY, quietEndHour);
		calend.set(Calendar.MINUTE, quietEndMinute);
		calqstart.set(Calendar.HOUR_OF_DAY, quietStartHour);
		calqstart.set(Calendar.MINUTE, quietStartMinute);
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, minute);
		cal.getTimeInMillis();
		calqstart.getTimeInMillis();
		calend.getTimeInMillis();
		// Weekday flags all default to true when never stored.
		monday = defaultPrefs.getBoolean("pzrt2", true);
		tuesday = defaultPrefs.getBoolean("sal2", true);
		wednesday = defaultPrefs.getBoolean("car2", true);
		thursday = defaultPrefs.getBoolean("per2", true);
		friday = defaultPrefs.getBoolean("cum2", true);
		saturday = defaultPrefs.getBoolean("cmrt2", true);
		sunday = defaultPrefs.getBoolean("paz2", true);

		// Priority order is smse, then smssinema, then smstop. For example, with smse and
		// smssinema both true, callText is textDefault. It is null when none is set.
		if (smsEnabled)
			callText = textDefault;
		else if (smsSinema)
			callText = textSinema;
		else if (smsMeeting)
			callText = textMeeting;
		else
			callText = null;

		audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Only this action is processed here, but every broadcast, whatever its action, still
		// reaches the timer at the end.
		if (intent.getAction().equals("android.intent.action.PHONE_STATE")) {
			String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
			if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
				incomingNumber = intent
						.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
				// When the number extra is missing, the lookup is skipped and contactName keeps
				// whatever value it already had.
				if (incomingNumber != null) {
					String[] projection = new String[] {
							ContactsContract.PhoneLookup.DISPLAY_NAME,
							ContactsContract.PhoneLookup._ID };
					// PhoneLookup's filter URI matches the number against stored phone numbers.
					// Encoding keeps the number a single path segment.
					Uri contactUri = Uri.withAppendedPath(
							ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
							Uri.encode(incomingNumber));
					Cursor cursor = context.getContentResolver().query(
							contactUri, projection, null, null, null);
					if (cursor != null) {
						// Only the first matching row's name is used. A cursor with no rows leaves
						// contactName unchanged rather than null.
						if (cursor.moveToFirst()) {
							contactName = cursor.getString(cursor
									.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));

						}
						cursor.close();
					} else
						contactName = null;

				}
				// This check sits outside the once-per-window flag, so it runs on every ringing
				// broadcast. A first ContHandler2 entry whose getMd value is the string "true"
				// makes the call be ended.
				if (contactName != null) {
					contacts2 = handler2.readaddingContacts(contactName);
					if (contacts2.size() != 0) {
						String blocked = contacts2.get(0).getMd();
						if (blocked.equals("true")) {
							rejectCall();

							showNotice = defaultPrefs.getBoolean(
									"bildiri", false);
							if (showNotice)
								notifyMissedCall(context);
							// The value from getEmail is sent as the message body to the caller's
							// own number, through Ssmsserv2.
							emailMessage = contacts2.get(0).getEmail();
							if (emailMessage != null) {
								sendOwnReply(context);
							}
						}
					}
				}
				// Handle a ringing broadcast only once until the timer below resets the flag
				if (lastState.equals("0")) {
					// commit writes synchronously, so the flag is stored before the slower work
					// below starts.
					SharedPreferences.Editor edt = volumePrefs.edit();
					edt.putString("ilkmiac", "12");
					edt.commit();
					if (smsRemote) {
						try {
							// Sleeps block the thread running onReceive: one second before the
							// remote notice and 10 ms before the reply.
							Thread.sleep(1000);
							tellRemoteNumber(context);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					if (smsReply) {
						try {
							Thread.sleep(10);
							sendCallReply(context);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// The three rule blocks are independent, and more than one can fire for one
					// call. For example, with "redd" and "redds" both true and a caller not in
					// contacts, rejectCall and notifyMissedCall each run twice.
					if (rejectUnknownSmsSinema) {
						if (contactName != null) {
							// With accept false, every caller with a contact name is rejected.
							// With accept true, only names found in the ContHandler list ring,
							// with the ringer forced to normal. A caller without a contact name is
							// always rejected.
							if (!accept) {
								rejectCall();
								notifyMissedCall(context);
								if (smsSinema)
									sendCinemaText(context);
							} else if (accept) {
								contacts = handler
										.readaddingContacts(contactName);
								if (contacts.size() == 0) {
									rejectCall();
									notifyMissedCall(context);
									if (smsSinema)
										sendCinemaText(context);
								} else {
									// The mode is saved before it is overwritten, so the idle
									// branch below can put back the user's previous setting.
									saveRinger();
									audioManager
											.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
								}
							}
						} else {
							rejectCall();
							notifyMissedCall(context);
							if (smsSinema)
								sendCinemaText(context);
						}
					}
					if (rejectUnknown) {
						if (contactName != null) {
							if (!accept) {
								rejectCall();
								notifyMissedCall(context);
								if (smsEnabled)
									sendNightText(context);
							} else if (accept) {
								contacts = handler
										.readaddingContacts(contactName);
								if (contacts.size() == 0) {
									rejectCall();
									notifyMissedCall(context);
									if (smsEnabled)
										sendNightText(context);
									} else {
									saveRinger();
									audioManager
											.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
								}
							}
						} else {
							rejectCall();
							notifyMissedCall(context);
							if (smsEnabled)
								sendNightText(context);
						}
					}
					if (rejectUnknownMeeting) {
						if (contactName != null) {
							if (!accept) {
								rejectCall();
								notifyMissedCall(context);
								if (smsMeeting)
									sendMeetingText(context);
							} else if (accept) {
								contacts = handler
										.readaddingContacts(contactName);
								if (contacts.size() == 0) {
									rejectCall();
									notifyMissedCall(context);
									if (smsMeeting)
										sendMeetingText(context);
								} else {
									saveRinger();
									audioManager
											.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
								}
							}
						} else {
							rejectCall();
							notifyMissedCall(context);
							if (smsMeeting)
								sendMeetingText(context);
						}
					}
					// Each tone set raises the music stream to index 10 and creates all five
					// players. Only the flagged ones are started, and all five are then handed to
					// Ayarla.release.
					if (playTones) {
						audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
								10, 0);
						player1 = MediaPlayer.create(context, R.raw.b1);
						player2 = MediaPlayer.create(context, R.raw.b2);
						player3 = MediaPlayer.create(context, R.raw.b3);
						player4 = MediaPlayer.create(context, R.raw.b4);
						player5 = MediaPlayer.create(context, R.raw.b5);
						if (playTone1)
							player1.start();
						if (playTone2)
							player2.start();
						if (playTone3)
							player3.start();
						if (playTone4)
							player4.start();
						if (playTone5)
							player5.start();
						Ayarla.release(player1, player2, player3, player4, player5);
					}
					if (playTonesAlt) {
						audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
								10, 0);
						player1 = MediaPlayer.create(context, R.raw.b1);
						player2 = MediaPlayer.create(context, R.raw.b2);
						player3 = MediaPlayer.create(context, R.raw.b3);
						player4 = MediaPlayer.create(context, R.raw.b4);
						player5 = MediaPlayer.create(context, R.raw.b5);
						if (playToneAlt1)
							player1.start();
						if (playToneAlt2)
							player2.start();
						if (playToneAlt3)
							player3.start();
						if (playToneAlt4)
							player4.start();
						if (playToneAlt5)
							player5.start();
						Ayarla.release(player1, player2, player3, player4, player5);
					}
				}

			}
			// This runs after the ringing branch and only when a ringer mode was saved. Clearing
			// the flag stops a later idle broadcast from restoring it again.
			if ((state.equals(TelephonyManager.EXTRA_STATE_IDLE))
					&& restoreRinger) {
				if (ringer == 0)
					audioManager
							.setRingerMode(AudioManager.RINGER_MODE_SILENT);
				else if (ringer == 1)
					audioManager
							.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
				else if (ringer == 2)
					audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
				restoreRinger = false;
			}
		}

		// The task runs on the Timer's own background thread 2000 ms later and reopens the window
		// for the next ringing broadcast.
		TimerTask doAsynchronousTask = new TimerTask() {
			@Override
			public void run() {
				SharedPreferences.Editor edt = volumePrefs.edit();
				edt.putString("ilkmiac", "0");
				edt.commit();
			}
		};
		Timer timer = new Timer();
		timer.schedule(doAsynchronousTask, 2000);
	}

	/**
	 * Sets the restore flag and encodes the current ringer mode into the static ringer field for
	 * the idle branch.
	 */
	private void saveRinger() {
		restoreRinger = true;
		switch (audioManager.getRingerMode()) {
		case AudioManager.RINGER_MODE_SILENT:
			ringer = 0;
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			ringer = 1;
			break;
		case AudioManager.RINGER_MODE_NORMAL:
			ringer = 2;
			break;
		}
	}

	/**
	 * Texts the number stored under "eyon" (default "0") through Ssmsserv. The message has the
	 * form "dd:MM:yyyy:HH:mm \n name number suffix". The name comes from the contact row, or from
	 * a resource string when no row matches.
	 */
	private void tellRemoteNumber(Context context) {
		String notifyNumber = volumePrefs.getString("eyon", "0");
		if (incomingNumber != null) {
			String[] projection = new String[] {
					ContactsContract.PhoneLookup.DISPLAY_NAME,
					ContactsContract.PhoneLookup._ID };
			Uri contactUri = Uri.withAppendedPath(
					ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
					Uri.encode(incomingNumber));
			Cursor cursor = context.getContentResolver().query(contactUri,
					projection, null, null, null);
			// If the cursor is null or the number is missing, displayName keeps its earlier value,
			// which is null in an object where it was never set.
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					displayName = cursor.getString(cursor
							.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
				} else {
					displayName = res.getString(R.string.eremo2);
				}
				cursor.close();
			}
		}
		Intent si = new Intent();
		long when = System.currentTimeMillis();
		Date date = new Date(when);
		SimpleDateFormat sdf = new SimpleDateFormat("dd:MM:yyyy:HH:mm");
		String strTime = sdf.format(date);
		String messageBody = strTime + " \n" + displayName + " "
				+ incomingNumber + " " + res.getString(R.string.eremo1);
		si.setClass(context, Ssmsserv.class);
		si.putExtra("msg", messageBody);
		si.putExtra("no", notifyNumber);
		context.startService(si);
	}

	/**
	 * Same "msg"/"no" extras as the other senders, but started on Ssmsserv2.
	 */
	private void sendOwnReply(Context context) {
		Intent si = new Intent();
		si.setClass(context, Ssmsserv2.class);
		si.putExtra("msg", emailMessage);
		si.putExtra("no", incomingNumber);
		context.startService(si);
	}

	/**
	 * Sends the "callreply" text from the "vol" preferences to any caller, once per flag window,
	 * before any rule is applied.
	 */
	private void sendCallReply(Context context) {
		Intent si = new Intent();
		si.setClass(context, Ssmsserv.class);
		si.putExtra("msg", textCallReply);
		si.putExtra("no", incomingNumber);
		context.startService(si);
	}

	/**
	 * Meeting text, used when a "reddmeet" rejection fires and "smstop" is on.
	 */
	private void sendMeetingText(Context context) {
		Intent si = new Intent();
		si.setClass(context, Ssmsserv.class);
		si.putExtra("msg", textMeeting);
		si.putExtra("no", incomingNumber);
		context.startService(si);
	}

	/**
	 * Cinema text, used when a "redds" rejection fires and "smssinema" is on.
	 */
	private void sendCinemaText(Context context) {
		Intent si = new Intent();
		si.setClass(context, Ssmsserv.class);
		si.putExtra("msg", textSinema);
		si.putExtra("no", incomingNumber);
		context.startService(si);
	}

	/**
	 * Default text, used when a "redd" rejection fires and "smse" is on.
	 */
	private void sendNightText(Context context) {
		Intent si = new Intent();
		si.setClass(context, Ssmsserv.class);
		si.putExtra("msg", textDefault);
		si.putExtra("no", incomingNumber);
		context.startService(si);
	}

	/**
	 * Broadcasts explicitly to Calan with callText, which was chosen once by priority, not by the
	 * rule that fired. For example, a "redd" rejection with smse false and smssinema true carries
	 * the cinema text.
	 */
	private void notifyMissedCall(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, Calan.class);
		intent.putExtra("msg", callText);
		intent.putExtra("no", incomingNumber);
		context.sendBroadcast(intent);
	}

	// Ends the current call through the hidden ITelephony interface
	private void rejectCall() {
		// Reflection reaches the private getITelephony of the TelephonyManager's runtime class,
		// then calls endCall on the returned object. Any exception is caught and printed, so the
		// call keeps ringing and onReceive carries on.
		try {
			Class<?> classTelephony = Class.forName(telephonyManager.getClass()
					.getName());
			Method methodGetITelephony = classTelephony
					.getDeclaredMethod("getITelephony");
			methodGetITelephony.setAccessible(true);
			Object telephonyInterface = methodGetITelephony
					.invoke(telephonyManager);
			Class<?> telephonyInterfaceClass = Class.forName(telephonyInterface
					.getClass().getName());
			Method methodEndCall = telephonyInterfaceClass
					.getDeclaredMethod("endCall");
			methodEndCall.invoke(telephonyInterface);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
