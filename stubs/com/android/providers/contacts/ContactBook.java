/* Stand-in for the phone's contact book (the contacts provider of the host). It answers the two queries
   the app makes, the list of phones and PhoneLookup by number, from the rows inserted into it.
   Tests and the start register it for ContactsContract.AUTHORITY; the manifest does not. */
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactBook extends ContentProvider {
	private final List<String[]> rows = new ArrayList<String[]>();

	@Override
	public boolean onCreate() {
		return true;
	}

	/** Adds a contact: values hold Phone.DISPLAY_NAME and Phone.NUMBER. */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		rows.add(new String[] { values.getAsString(Phone.DISPLAY_NAME), values.getAsString(Phone.NUMBER) });
		return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		boolean lookup = uri.getPathSegments().get(0).equals("phone_lookup");
		String number = lookup ? uri.getLastPathSegment() : null;
		if (projection == null)
			projection = new String[] { Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER };
		MatrixCursor cursor = new MatrixCursor(projection);
		for (int i = 0; i < rows.size(); i++) {
			String[] row = rows.get(i);
			if (lookup && !PhoneNumberUtils.compare(number, row[1]))
				continue;
			Object[] out = new Object[projection.length];
			for (int c = 0; c < projection.length; c++) {
				if (projection[c].equals(Phone._ID))
					out[c] = i + 1;
				else if (projection[c].equals(Phone.DISPLAY_NAME) || projection[c].equals(PhoneLookup.DISPLAY_NAME))
					out[c] = row[0];
				else if (projection[c].equals(Phone.NUMBER) || projection[c].equals(PhoneLookup.NUMBER))
					out[c] = row[1];
			}
			cursor.addRow(out);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
