package com.sydevel.modec.fat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void aralikSavesEachActsDays() {
		Activity night = Phone.start(Aralik.class, "act", 1);
		Phone.tap(night, R.id.checkBox2);
		Phone.tap(night, R.id.btdis);
		assertFalse(Phone.pref("pzrt", true));
		assertTrue(Phone.pref("sal", false));
		// Closing the act 1 screen stores its days and returns to Anaact.
		Intent back = Phone.nextStarted();
		assertEquals(Anaact.class.getName(), back.getComponent().getClassName());

		Activity auto = Phone.start(Aralik.class, "act", 3);
		Phone.tap(auto, R.id.checkBox8);
		// Back also saves, here under the keys ending in 2, and opens GecewR.
		auto.onBackPressed();
		assertFalse(Phone.pref("paz2", true));
		assertTrue(Phone.pref("pzrt2", false));
		// The act 3 save leaves act 1's keys as act 1 stored them.
		assertTrue(Phone.pref("paz", false));
		assertEquals(GecewR.class.getName(), Phone.nextStarted().getComponent().getClassName());
		// Opened with act 2, the screen shows checkBox8 as act 3 saved it.
		assertFalse(((android.widget.CheckBox) Phone.start(Aralik.class, "act", 2).findViewById(R.id.checkBox8)).isChecked());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void yardimsmsShowsAPagesStepsAsItsTimersRun() {
		Activity help = Phone.start(Yardimsms.class, "des", 4);
		// 50 ms lets the first timer step fill in its texts while h1 is still empty.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		assertEquals(help.getString(R.string.n1), text(help, R.id.tm5e));
		assertEquals(help.getString(R.string.n10), text(help, R.id.tm3e));
		assertEquals("", text(help, R.id.h1));
		// About 4.15 s in, h1 gets its text.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
		assertEquals(help.getString(R.string.n20), text(help, R.id.h1));
		// Thirty more seconds reach the last step, which shows help9 and the replay button.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals(help.getString(R.string.help9), text(help, R.id.tm3e));
		assertEquals(View.VISIBLE, help.findViewById(R.id.reptt).getVisibility());

		Phone.tap(help, R.id.reptt);
		// Replay restarts from the first step.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		assertEquals(help.getString(R.string.n10), text(help, R.id.tm3e));

		// the auto mode's page opened as 71 replays as 7 does
		help = Phone.start(Yardimsms.class, "des", 71);
		// Forty seconds run this page to its end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
		assertEquals(help.getString(R.string.help9), text(help, R.id.tm3e));
		Phone.tap(help, R.id.reptt);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		assertEquals(help.getString(R.string.aus2), text(help, R.id.tm3e));
	}

	@Test
	public void infortsLinkWritesTheFeedbackMail() {
		Activity info = Phone.start(Infort.class, null, 0);
		Phone.tap(info, R.id.sender);
		Intent chooser = Phone.nextStarted();
		// The tap starts a chooser, which carries the mail intent in EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		// For a mailto: address, getSchemeSpecificPart() is the address without the scheme.
		assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());
	}
}
