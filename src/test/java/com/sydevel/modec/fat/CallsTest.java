package com.sydevel.modec.fat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CallsTest {
	private final AudioManager audio = (AudioManager) Phone.app().getSystemService(Context.AUDIO_SERVICE);
	private final NotificationManager notifications = (NotificationManager) Phone.app().getSystemService(Context.NOTIFICATION_SERVICE);

	/**
	 * Broadcasts a phone state change, then runs the main looper so the receivers handle it before
	 * returning.
	 */
	private static void call(String state, String number) {
		Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		intent.putExtra(TelephonyManager.EXTRA_STATE, state);
		intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
		Phone.app().sendBroadcast(intent);
		Phone.idle();
	}

	/** Runs the SMS service that the call started, as the phone would; returns the SMS it sent, or null. */
	@SuppressWarnings("unchecked")
	private static ShadowSmsManager.TextSmsParams sms(Class<? extends Service> expected) throws Exception {
		// The service the call asked for must be the expected class before it is run by hand.
		Intent started = shadowOf(Phone.app()).getNextStartedService();
		assertEquals(expected.getName(), started.getComponent().getClassName());
		// Cleared first, so a null result means this run sent no single SMS.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		Robolectric.buildService((Class<Service>) expected, started).create().startCommand(0, 1);
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	@Test
	public void anUnknownCallerAtNightIsRejectedNotifiedAndAnsweredWithTheSignature() throws Exception {
		Phone.set("redd", true);
		Phone.set("smse", true);
		call(TelephonyManager.EXTRA_STATE_RINGING, "+15550001111");
		ShadowSmsManager.TextSmsParams sms = sms(Ssmsserv.class);
		assertEquals("+15550001111", sms.getDestinationAddress());
		String sent = sms.getText();
		// With no own reply saved, the tt1 string is sent, followed by the signature.
		assertTrue(sent.startsWith(Phone.app().getString(R.string.tt1) + "\n" + Phone.app().getString(R.string.plh)));
		assertTrue(sent.endsWith(Ssmsserv.STORE_LINK));
		Notification missed = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals(Phone.app().getString(R.string.missed), shadowOf(missed).getContentTitle());
		assertTrue(shadowOf(missed).getBigText().toString().contains(Phone.app().getString(R.string.tt1)));

		// a hidden caller, once the last call's 2 s are over: rejected and notified, with no SMS
		Phone.app().getSharedPreferences("vol", 0).edit().putString("ilkmiac", "0").commit();
		call(TelephonyManager.EXTRA_STATE_RINGING, null);
		assertNull(sms(Ssmsserv.class));
		// The hidden caller still gets a missed-call notification, making two.
		assertEquals(2, shadowOf(notifications).getAllNotifications().size());
	}

	@Test
	public void aTextLongerThanOneSmsGoesInParts() throws Exception {
		Phone.set("redd", true);
		Phone.set("smse", true);
		// Long enough that, with the signature and link, divideMessage returns more than one part.
		String longText = "I am sleeping now and will not answer until the morning. Please send me a message "
				+ "with what you need and I will call you back as soon as I can.";
		Phone.app().getSharedPreferences("ttextt", 0).edit().putString("tt", longText).commit();
		call(TelephonyManager.EXTRA_STATE_RINGING, "+15550001111");
		// The multipart path leaves the single-SMS record empty.
		assertNull(sms(Ssmsserv.class));
		ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
		assertEquals("+15550001111", sms.getDestinationAddress());
		assertTrue(sms.getParts().size() > 1);
		// Joined back together, the parts give the whole text, so dividing loses nothing.
		assertEquals(longText + "\n" + Phone.app().getString(R.string.plh) + "\n" + Ssmsserv.STORE_LINK, String.join("", sms.getParts()));
	}

	@Test
	public void theTonesPlayForTheCallerAndTheirPlayersAreFreed() {
		Phone.sounds();
		Phone.set("trick2", true);
		Phone.set("cal1", true);
		IncomingCallReder receiver = new IncomingCallReder();
		receiver.onReceive(Phone.app(), new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
				.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+15550001111"));
		// Only player1 is still playing when onReceive returns; the other two are already
		// released.
		assertTrue(receiver.player1.isPlaying());
		assertTrue(Phone.released(receiver.player2) && Phone.released(receiver.player5));
		// player1 is released only after a second of main-looper time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(Phone.released(receiver.player1));
	}

	@Test
	public void anAllowedContactRingsAndTheRingerComesBackAfterTheCall() {
		// The number must be both in the phone's contacts and on the allowed list.
		Phone.contacts("Ada Lovelace", "+441234567890");
		new ContHandler(Phone.app()).addContactDetails(
				new Contact("Ada Lovelace", "+441234567890", null, null, null, null, null, null, null, null, null, null));
		Phone.set("redds", true);
		Phone.set("smssinema", true);
		audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		call(TelephonyManager.EXTRA_STATE_RINGING, "+441234567890");
		// An allowed caller turns the ringer to normal, with no SMS service and no notification.
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		assertNull(shadowOf(Phone.app()).getNextStartedService());
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
		// the phone hands each broadcast to a new receiver
		Intent idle = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE);
		new IncomingCallReder().onReceive(Phone.app(), idle);
		// The vibrate mode from before the call comes back.
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
	}

	@Test
	public void aBlacklistedCallerGetsTheirOwnReplyAsItIs() throws Exception {
		Phone.contacts("Bob", "+15550002222");
		ContHandler2 blacklist = new ContHandler2(Phone.app());
		// The last field "true" marks the contact as blocked.
		blacklist.addContactDetails(new Contact2("Bob", "+15550002222", null, null, null, null, null, null, null, null, null, "true"));
		blacklist.updateAlarm("Bob", "Please stop calling");
		call(TelephonyManager.EXTRA_STATE_RINGING, "+15550002222");
		ShadowSmsManager.TextSmsParams sms = sms(Ssmsserv2.class);
		assertEquals("+15550002222", sms.getDestinationAddress());
		// A blacklisted caller's own reply goes out without the signature or link.
		assertEquals("Please stop calling", sms.getText());

		// With an empty own reply, the blocked caller gets no SMS at all.
		blacklist.updateAlarm("Bob", "");
		call(TelephonyManager.EXTRA_STATE_RINGING, "+15550002222");
		assertNull(sms(Ssmsserv2.class));
	}

	@Test
	public void smsremoteSendsWhoCalledToTheChosenNumber() throws Exception {
		Phone.contacts("Ada Lovelace", "+441234567890");
		ActivityController<Smsremote> screen = Robolectric.buildActivity(Smsremote.class).setup();
		Activity remote = screen.get();
		Phone.tap(remote, R.id.ccyonlen);
		((EditText) remote.findViewById(R.id.eeyon)).setText("+15559998888");
		// Back and destroying the screen store the ticked box and the typed number.
		remote.onBackPressed();
		screen.pause().stop().destroy();
		call(TelephonyManager.EXTRA_STATE_RINGING, "+441234567890");
		ShadowSmsManager.TextSmsParams sms = sms(Ssmsserv.class);
		assertEquals("+15559998888", sms.getDestinationAddress());
		// The remote text holds the contact's name, then the number, then the eremo1 string.
		assertTrue(sms.getText().contains("Ada Lovelace +441234567890 " + Phone.app().getString(R.string.eremo1)));

		// the number left empty
		screen = Robolectric.buildActivity(Smsremote.class).setup();
		((EditText) screen.get().findViewById(R.id.eeyon)).setText("");
		screen.pause().stop().destroy();
		// The same reset as before the hidden call, so this ringing is handled as a new call.
		Phone.app().getSharedPreferences("vol", 0).edit().putString("ilkmiac", "0").commit();
		call(TelephonyManager.EXTRA_STATE_RINGING, "+441234567890");
		assertNull(sms(Ssmsserv.class));
	}

	@Test
	public void textosmsRefusesAnEmptyTextAndKeepsAFilledOne() {
		Activity textosms = Phone.start(Textosms.class, "gelen", 0);
		((EditText) textosms.findViewById(R.id.textr)).setText("  ");
		Phone.tap(textosms, R.id.addnewnote);
		assertEquals(Phone.app().getString(R.string.filltext), ShadowToast.getTextOfLatestToast());
		assertNull(Phone.nextStarted());

		((EditText) textosms.findViewById(R.id.textr)).setText("Sleeping now");
		Phone.tap(textosms, R.id.addnewnote);
		// Stored under the file and key that CallsTest uses for the night's reply.
		assertEquals("Sleeping now", Phone.app().getSharedPreferences("ttextt", 0).getString("tt", null));
		assertEquals(Anaact.class.getName(), Phone.nextStarted().getComponent().getClassName());
	}
}
