package com.sydevel.modec.fat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactListsTest {

	/**
	 * Clicks the row at this position, as a tap on the list would.
	 */
	private static void pick(Activity newContact, int position) {
		ListView phones = (ListView) newContact.findViewById(R.id.lvphones);
		phones.performItemClick(null, position, phones.getItemIdAtPosition(position));
		Phone.idle();
	}

	private static ListView list(Activity screen, int id) {
		ListView list = (ListView) screen.findViewById(id);
		// Lays the list out by hand so getChildAt returns the row views.
		list.measure(0, 0);
		list.layout(0, 0, 480, 2000);
		return list;
	}

	@Test
	public void allowedListAddsSearchesAndDeletes() throws Exception {
		// Sorted by name, Ada is row 0 and Alan is row 1.
		Phone.contacts("Ada Lovelace", "+441234567890", "Alan Turing", "+441234567891");
		Activity izinver = Phone.start(Izinver.class, "gelen", 2);
		Phone.tap(izinver, R.id.btn_add_contact);
		Activity newContact = Phone.next();
		assertEquals(2, ((ListView) newContact.findViewById(R.id.lvphones)).getCount());
		// Picks Alan Turing, and Izinver reopens with "gelen" still 2.
		pick(newContact, 1);
		izinver = Phone.next();
		assertEquals(2, izinver.getIntent().getIntExtra("gelen", 0));
		Phone.tap(izinver, R.id.btn_add_contact);
		pick(Phone.next(), 0);
		izinver = Phone.next();
		List<Contact> stored = new ContHandler(Phone.app()).readAllContacts();
		// Alan, picked first, is the first contact read back.
		assertEquals("Alan Turing", stored.get(0).getName());
		assertEquals("+441234567891", stored.get(0).getPhoneNumber());

		// "lace" matches only Ada Lovelace.
		Phone.search(izinver, R.id.arat2, R.id.listviv, "lace", 1);
		ListView shown = list(izinver, R.id.listviv);
		assertEquals(1, shown.getCount());
		shown.getOnItemLongClickListener().onItemLongClick(shown, shown.getChildAt(0), 0, shown.getItemIdAtPosition(0));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.idle();
		// Deleting removes the row from the shown list and from the store.
		assertEquals(0, shown.getCount());
		stored = new ContHandler(Phone.app()).readAllContacts();
		assertEquals(1, stored.size());
		assertEquals("Alan Turing", stored.get(0).getName());
	}

	@Test
	public void blacklistAddsBlockedUnblocksAndSetsTheOwnReply() throws Exception {
		Phone.contacts("Ada Lovelace", "+441234567890", "Alan Turing", "+441234567891");
		Activity blackl = Phone.start(Blackl.class, null, 0);
		Phone.tap(blackl, R.id.btn_add_contact9);
		pick(Phone.next(), 0);
		blackl = Phone.next();
		ContHandler2 handler = new ContHandler2(Phone.app());
		// A newly blacklisted contact starts out blocked ("true").
		assertEquals("true", handler.readaddingContacts("Ada Lovelace").get(0).getMd());

		// Lower-case "ada" still finds "Ada Lovelace", so the search ignores case.
		Phone.search(blackl, R.id.arat29, R.id.listviv9, "ada", 1);
		ListView shown = list(blackl, R.id.listviv9);
		assertEquals(1, shown.getCount());
		CheckBox block = (CheckBox) shown.getChildAt(0).findViewById(R.id.rblock);
		assertTrue(block.isChecked());
		// Each tap on the box writes the new state to the store at once.
		block.performClick();
		assertEquals("false", handler.readaddingContacts("Ada Lovelace").get(0).getMd());
		block.performClick();
		assertEquals("true", handler.readaddingContacts("Ada Lovelace").get(0).getMd());

		shown.getChildAt(0).findViewById(R.id.rreply).performClick();
		Activity reply = Phone.next();
		assertEquals(Textosms2.class, reply.getClass());
		((android.widget.EditText) reply.findViewById(R.id.textr9)).setText("Not now, Ada");
		Phone.tap(reply, R.id.addnewnote9);
		assertEquals(Blackl.class.getName(), Phone.nextStarted().getComponent().getClassName());
		// The own reply saved on Textosms2 is read back through getEmail.
		assertEquals("Not now, Ada", handler.readaddingContacts("Ada Lovelace").get(0).getEmail());
	}
}
