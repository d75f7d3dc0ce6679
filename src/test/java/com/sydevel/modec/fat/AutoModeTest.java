package com.sydevel.modec.fat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AutoModeTest {

	/** The phone's microphone: a tone of the given amplitude, as fast as it would come at 44.1 kHz. */
	private static void microphone(final int amplitude) {
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				// 16-bit little-endian PCM, two bytes per sample. An odd last byte is left as it
				// was but still counted in the size returned.
				for (int i = 0; i + 1 < size; i += 2) {
					short sample = (short) (amplitude * Math.sin(i / 20.0));
					data[offset + i] = (byte) sample;
					data[offset + i + 1] = (byte) (sample >> 8);
				}
				try {
					// 44100 samples of 2 bytes each is 88200 bytes a second, so a 4410-byte read
					// takes 50 ms.
					Thread.sleep(size * 1000L / 88200);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				return size;
			}
		});
	}

	private static double measure(Activity gecewr) throws InterruptedException {
		View test = gecewr.findViewById(R.id.testerr);
		Phone.tap(gecewr, R.id.testerr);
		// The button stays disabled while a reading runs. The loop waits up to 200 × 50 ms = 10 s
		// for it to come back.
		assertFalse(test.isEnabled());
		for (int i = 0; i < 200 && !test.isEnabled(); i++) {
			Thread.sleep(50);
			Phone.idle();
		}
		assertTrue(test.isEnabled());
		// The meter's private field "value" is read by reflection, so renaming that field breaks
		// this helper.
		return (Double) ReflectionHelpers.getField(gecewr.findViewById(R.id.meterr), "value");
	}

	@After
	public void quiet() {
		// The fake microphone is static and would otherwise carry over into later tests.
		ShadowAudioRecord.clearSource();
	}

	@Test
	public void theTestButtonShowsHowLoudTheMicrophoneIs() throws Exception {
		Activity gecewr = Phone.start(GecewR.class, null, 0);
		microphone(0);
		double silence = measure(gecewr);
		microphone(12000);
		double loud = measure(gecewr);
		// Silence reads 100 × 5 / 15 ≈ 33.33, and the loud tone reads the full 100.
		assertEquals(100 * 5 / 15.0, silence, 0.01);
		assertEquals(100, loud, 0.01);
		assertEquals(View.VISIBLE, gecewr.findViewById(R.id.meterr).getVisibility());
	}

	@Test
	public void theLimitBoxesAndTheEnableBoxKeepTheirKeys() {
		Activity gecewr = Phone.start(GecewR.class, null, 0);
		Phone.tap(gecewr, R.id.climit1r);
		assertTrue(Phone.pref("cl1", false));
		assertFalse(Phone.pref("cl2", true) || Phone.pref("cl3", true));
		Phone.tap(gecewr, R.id.climit1r);
		// A second tap leaves "cl1" on rather than toggling it off.
		assertTrue(Phone.pref("cl1", false));
		Phone.tap(gecewr, R.id.climit4r);
		assertFalse(Phone.pref("cl4", true));
	}
}
