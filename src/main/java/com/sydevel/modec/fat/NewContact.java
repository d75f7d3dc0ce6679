package com.sydevel.modec.fat;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

// Lists the phone's contacts; the one picked goes on the allowed list
public class NewContact extends Activity {
	/**
	 * The cursor stays open while the list shows it and the click reads from it. It is closed in
	 * onDestroy.
	 */
	Cursor phones;

	@Override
	public void onBackPressed() {
		// Back goes to Izinver, not to whatever screen came before.
		back();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.newcontact);
		// Sorted by name, so a list position is the same row in the cursor. Columns 1 and 2 are
		// DISPLAY_NAME and NUMBER because of this projection.
		phones = getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, Phone.DISPLAY_NAME);
		ListView list = (ListView) findViewById(R.id.lvphones);
		// A null cursor leaves the list empty, so no click can reach the handler below.
		if (phones != null)
			list.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, phones,
					new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, new int[] { android.R.id.text1, android.R.id.text2 }, 0));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				phones.moveToPosition(position);
				// These indexes follow the projection order above. Reordering the projection
				// changes what gets stored.
				store(phones.getString(1), phones.getString(2));
				back();
			}
		});
	}

	@Override
	protected void onDestroy() {
		if (phones != null)
			phones.close();
		super.onDestroy();
	}

	protected void store(String name, String number) {
		// Only the name and number are known here; every other field is null.
		new ContHandler(getApplicationContext()).addContactDetails(
				new Contact(name, number, null, null, null, null, null, null, null, null, null, null));
	}

	protected void back() {
		Intent intent = new Intent(this, Izinver.class);
		// "gelen" is handed back unchanged, so Izinver returns to the state it was opened with.
		intent.putExtra("gelen", getIntent().getIntExtra("gelen", 0));
		startActivity(intent);
		finish();
	}
}
