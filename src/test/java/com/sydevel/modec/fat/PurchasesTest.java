package com.sydevel.modec.fat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ListView;

import com.android.vending.billing.PlayBilling;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {

	/**
	 * The paid set in PlayBilling is static and lives on after a test, so every item a test paid
	 * for must be cleared here.
	 */
	@After
	public void unpaid() {
		PlayBilling.setPaid("smst", false);
		PlayBilling.setPaid("limitless", false);
	}

	@Test
	public void unpaidPurchasesChangeNothing() {
		Activity smst = Phone.start(InAppBillingActivity2.class, null, 0);
		Phone.tap(smst, R.id.bbuy);
		assertEquals(Phone.app().getString(R.string.unpaid), ShadowToast.getTextOfLatestToast());
		assertFalse(smst.isFinishing());
		Activity limitless = Phone.start(InAppBillingActivity3.class, null, 0);
		Phone.tap(limitless, R.id.bbuy);
		assertFalse(limitless.isFinishing());
		// Both defaults are false, so either key reads true only if a purchase stored it.
		assertFalse(Phone.pref("smst", false) || Phone.pref("limitless", false));
	}

	@Test
	public void theSignatureBoxIsLockedUntilItsPurchaseIsPaid() {
		Activity textosms = Phone.start(Textosms.class, "gelen", 1);
		Phone.tap(textosms, R.id.checksmsotot);
		assertTrue(((CheckBox) textosms.findViewById(R.id.checksmsotot)).isChecked());
		// While unpaid, the box still checks, and the tap also opens the offer screen.
		assertTrue(Phone.pref("smsekle", true));
		Activity offer = Phone.next();
		assertEquals(InAppBillingActivity2.class, offer.getClass());
		PlayBilling.setPaid("smst", true);
		Phone.tap(offer, R.id.bbuy);
		// Paying finishes the offer screen and stores its key.
		assertTrue(offer.isFinishing());
		assertTrue(Phone.pref("smst", false));
		// Once paid, the same tap unchecks the box.
		Phone.tap(textosms, R.id.checksmsotot);
		assertFalse(((CheckBox) textosms.findViewById(R.id.checksmsotot)).isChecked());
		assertFalse(Phone.pref("smsekle", true));
	}

	@Test
	public void theFourthAllowedContactWaitsForLimitless() throws Exception {
		ContHandler handler = new ContHandler(Phone.app());
		// Three contacts are stored before the screen opens.
		for (int i = 0; i < 3; i++)
			handler.addContactDetails(new Contact("c" + i, "" + i, null, null, null, null, null, null, null, null, null, null));
		Activity izinver = Phone.start(Izinver.class, "gelen", 0);
		// a search that shows one row still counts the three stored
		Phone.search(izinver, R.id.arat2, R.id.listviv, "c1", 1);
		assertEquals(1, ((ListView) izinver.findViewById(R.id.listviv)).getCount());
		Phone.tap(izinver, R.id.btn_add_contact);
		Activity offer = Phone.next();
		assertEquals(InAppBillingActivity3.class, offer.getClass());
		PlayBilling.setPaid("limitless", true);
		Phone.tap(offer, R.id.bbuy);
		assertTrue(Phone.pref("limitless", false));
		Phone.tap(izinver, R.id.btn_add_contact);
		// nextStarted() rather than next(), so NewContact is only checked for, not launched.
		assertEquals(NewContact.class.getName(), Phone.nextStarted().getComponent().getClassName());
	}
}
