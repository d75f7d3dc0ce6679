/*
 * Rows of the blacklist from the caller's own list: each row shows name and number, a box that
 * stores "true" or "false" as the contact's md through ContHandler2, and a button that opens
 * Textosms2 for that contact's reply. Filtering uses CustomAdapter.byName over a copy taken at
 * construction.
 */
package com.sydevel.modec.fat;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

// The blacklist's rows: a box switches the blocking (md "true"/"false"), a button opens the contact's own reply
public class CustomAdapter2 extends BaseAdapter implements Filterable {
	private final Context context;
	private final List<Contact2> contacts;
	private final List<Contact2> all;

	public CustomAdapter2(Context context, List<Contact2> contacts) {
		this.context = context;
		this.contacts = contacts;
		this.all = new ArrayList<Contact2>(contacts);
	}

	public int getCount() {
		return contacts.size();
	}

	public Object getItem(int position) {
		return contacts.get(position);
	}

	public long getItemId(int position) {
		return contacts.get(position).getID();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.rowbl, parent, false);
		final Contact2 contact = contacts.get(position);
		((TextView) row.findViewById(R.id.rname)).setText(contact.getName());
		((TextView) row.findViewById(R.id.rnumber)).setText(contact.getPhoneNumber());
		// Listeners are set again on every getView, so a recycled row's box and button act on the
		// contact now shown.
		final CheckBox block = (CheckBox) row.findViewById(R.id.rblock);
		// Only the exact string "true" checks the box; null or any other value shows unchecked.
		block.setChecked("true".equals(contact.getMd()));
		block.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				contact.setMd(String.valueOf(block.isChecked()));
				// The update is keyed by the contact's name; the in-memory contact is changed
				// first so the box stays right when rows are rebuilt.
				new ContHandler2(context.getApplicationContext()).updateMd(contact.getName(), contact.getMd());
			}
		});
		row.findViewById(R.id.rreply).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, Textosms2.class);
				// Textosms2 gets gelen 0 with the contact's email as "sms", the name and "son".
				intent.putExtra("gelen", 0);
				intent.putExtra("sms", contact.getEmail());
				intent.putExtra("name", contact.getName());
				intent.putExtra("son", contact.getSon());
				context.startActivity(intent);
			}
		});
		return row;
	}

	public Filter getFilter() {
		return CustomAdapter.byName(this, contacts, all, new Function<Contact2, String>() {
			public String apply(Contact2 contact) {
				return contact.getName();
			}
		});
	}
}
