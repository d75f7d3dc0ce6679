/*
 * A list adapter over the caller's own list, with a copy of all rows taken at construction as the
 * filter's source. byName builds the case-insensitive name filter that CustomAdapter2 reuses;
 * removeItem keeps the shown list and the copy in step.
 */
package com.sydevel.modec.fat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

// The allowed list's rows. Filtering by name refills the given list in place, so that the
// activity's own list and positions stay those shown.
public class CustomAdapter extends BaseAdapter implements Filterable {
	private final Context context;
	private final List<Contact> contacts;
	/**
	 * Rows added to the caller's list after construction are not in this copy, so a filter run
	 * will drop them.
	 */
	private final List<Contact> all;

	public CustomAdapter(Context context, List<Contact> contacts) {
		this.context = context;
		this.contacts = contacts;
		this.all = new ArrayList<Contact>(contacts);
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

	/**
	 * The same object leaves both lists, so clearing the filter does not bring a deleted row back.
	 */
	public void removeItem(int position) {
		all.remove(contacts.remove(position));
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.rowiz, parent, false);
		((TextView) row.findViewById(R.id.rname)).setText(contacts.get(position).getName());
		((TextView) row.findViewById(R.id.rnumber)).setText(contacts.get(position).getPhoneNumber());
		return row;
	}

	public Filter getFilter() {
		return byName(this, contacts, all, new Function<Contact, String>() {
			public String apply(Contact contact) {
				return contact.getName();
			}
		});
	}

	// the rows whose name holds the typed text, refilled into the shown list
	static <T> Filter byName(final BaseAdapter adapter, final List<T> shown, final List<T> all, final Function<T, String> name) {
		return new Filter() {
			// Empty text matches every row with a name; "ad" keeps "Ada Lovelace" whatever the
			// case, and rows with a null name never match.
			protected FilterResults performFiltering(CharSequence text) {
				List<T> found = new ArrayList<T>();
				for (T item : all)
					if (name.apply(item) != null && name.apply(item).toLowerCase().contains(text.toString().toLowerCase()))
						found.add(item);
				FilterResults results = new FilterResults();
				results.values = found;
				results.count = found.size();
				return results;
			}

			@SuppressWarnings("unchecked")
			protected void publishResults(CharSequence text, FilterResults results) {
				// The shown list is emptied and refilled in place, so a reference held elsewhere
				// sees the filtered rows at the positions the list shows.
				shown.clear();
				shown.addAll((List<T>) results.values);
				adapter.notifyDataSetChanged();
			}
		};
	}
}
