/*
 * Shows the contacts stored through ContHandler in a list that can be searched, deleted by long
 * press and added to, and it keeps one on/off choice under the "kabul" preference. onCreate wires
 * the checkbox, the add button and the long-press delete dialog, then calls loadContactData.
 * loadContactData builds a new adapter, keeps that adapter's filter and sets up the SearchView, so
 * onQueryTextChange always filters the adapter built last. The "gelen" extra is passed on to
 * NewContact and picks which screen the back key opens.
 */
package com.sydevel.modec.fat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.SearchView;

import java.util.List;

public class Izinver extends Activity implements SearchView.OnQueryTextListener {
	ListView lv = null;
	CustomAdapter adapter;
	final Context context = this;
	/**
	 * Filter of the adapter built last by loadContactData; it is replaced each time the list is
	 * reloaded.
	 */
	Filter filter;
	SharedPreferences sp;
	SearchView sw;
	/**
	 * Value of the "gelen" extra; onBackPressed branches on it and the add button passes it on to
	 * NewContact.
	 */
	int gelen;
	/**
	 * Read again from the "limitless" preference on each add click.
	 */
	boolean limit;
	boolean adEnabled;
	/**
	 * Saved "kabul" value, read with a default of true, so the box starts checked when nothing has
	 * been saved yet.
	 */
	boolean bena;
	Bundle x;
    CheckBox ch;
	/**
	 * Rows last read by loadContactData; the delete handler looks up the record ID at the list
	 * position pressed.
	 */
	private List<Contact> contacts;
	private ContHandler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mainiz);
		handler = new ContHandler(getApplicationContext());
		sw = (SearchView) findViewById(R.id.arat2);
		// The starting intent must carry an extras bundle; if the "gelen" key is absent, getInt
		// gives 0, which the back key treats as the first case.
		gelen = this.getIntent().getExtras().getInt("gelen");
		sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		adEnabled = sp.getBoolean("reklam", false);
		bena = sp.getBoolean("kabul", true);
		ch = (CheckBox) findViewById(R.id.challow);
		if (bena) {
			ch.setChecked(true);
			ch.setText(R.string.ena);
		} else {
			ch.setChecked(false);
			ch.setText(R.string.dis);
		}

		// After each click the label follows the new checked state and the value is written back
		// at once.
		ch.setOnClickListener(new Button.OnClickListener() {
		    public void onClick(View v) {
		        if (ch.isChecked()) {
		        	ch.setText(R.string.ena);
		        	SaveChanged("kabul", true);
		        } else {
		        	SaveChanged("kabul", false);
		        	ch.setText(R.string.dis);
		        }
		    }
		});
		Button btn_add_new = (Button)findViewById(R.id.btn_add_contact);
		btn_add_new.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The stored contact count is read again on each click, so deletions made on this
				// screen are counted.
				int x = handler.readAllContacts().size();
				limit =  sp.getBoolean("limitless", false);
				// With "limitless" false and 3 stored contacts, x>=3 holds and the billing screen
				// opens while this screen stays. With 2 contacts, NewContact opens and this screen
				// finishes.
				if(limit) {
					Intent intent = new Intent(Izinver.this, NewContact.class);
					intent.putExtra("gelen", gelen);
					startActivity(intent);
					finish();
				} else if (x>=3) {
					Intent intent = new Intent(Izinver.this,
							InAppBillingActivity3.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(Izinver.this, NewContact.class);
					intent.putExtra("gelen", gelen);
					startActivity(intent);
					finish();
				}
			}
		});
		lv = (ListView)findViewById(R.id.listviv);
		lv.setSelectionAfterHeaderView();
		lv.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
		// Read before any adapter is set; with no child views yet, v is null and the top offset
		// falls back to 0.
		int ind = lv.getFirstVisiblePosition();
		View v = lv.getChildAt(0);
		int top = (v == null) ? 0 : v.getTop();
		lv.setSelectionFromTop(ind, top);
		// Needs lv and sw set first, because loadContactData sets the adapter on lv and configures
		// sw.
		loadContactData();
		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, final
			int position, long arg3) {

				final AlertDialog.Builder del = new AlertDialog.Builder(context);
				Resources res = getResources();
				del.setTitle(res.getString(R.string.delete));

				del.setPositiveButton(res.getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {
								// Deletes the stored record by its ID before removing the row from
								// the adapter at the same position.
								handler.deleteContact((contacts.get(position).getID()));
								// loadContactData keeps its adapter in a local variable, so the
								// field is filled here from the list view.
								adapter = (CustomAdapter) lv.getAdapter();
								adapter.removeItem(position);
								adapter.notifyDataSetChanged();
								lv.invalidateViews();
							}
						});
				del.setNegativeButton(res.getString(R.string.no), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				});
				AlertDialog de= del.create();
				de.show();
				return true;
			}
		});
	}

	/**
	 * "gelen" 0 opens Anaact with "tek" set to 0; 1 opens Sinema; 2 opens Meeting; 31 only
	 * finishes. For any other value, only the default back handling runs.
	 */
	public void onBackPressed() {
        if (gelen==0) {
        	Intent intent = new Intent(Izinver.this,
        			Anaact.class);
        	intent.putExtra("tek", 0);
        	startActivity(intent);
        	finish();
        } else if (gelen==1) {
        	if (!adEnabled) {
        		Intent intent = new Intent(Izinver.this,
        				Sinema.class);
        		startActivity(intent);
        		finish();
        	} else {
        		Intent intent = new Intent(Izinver.this,
        				Sinema.class);
        		startActivity(intent);
        		finish();
        	}
        } else if (gelen==2) {
        	Intent intent = new Intent(Izinver.this, Meeting.class);
        	startActivity(intent);
        	finish();
        } else if (gelen==31) {
        	finish();
        }
		// Runs after every branch, so the default back handling follows any screen that was
		// started above.
		super.onBackPressed();
	}

	/**
	 * Reads all contacts again, so it also acts as the reset that undoes a filter.
	 */
	private void loadContactData() {
		contacts = handler.readAllContacts();

		CustomAdapter adapter = new CustomAdapter(this, contacts);
		adapter.notifyDataSetChanged();
		lv.refreshDrawableState();
		lv.setAdapter(adapter);
		lv.setTextFilterEnabled(false);
		// The filter comes from this new adapter, and onQueryTextChange uses it.
		filter = adapter.getFilter();
		setupSearchView();

		for (Contact c : contacts) {
			String log = "ID=" + c.getID() + " | Name=" + c.getName() +" | "+ c.getPhoneNumber();
			Log.d("Record", log);
		}
	}
	/**
	 * commit writes synchronously, so the value is saved before the click handler returns.
	 */
	public void SaveChanged(String key, boolean value) {
		sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	private void setupSearchView() {
		sw.setIconifiedByDefault(false);
		sw.setOnQueryTextListener(this);
		sw.setSubmitButtonEnabled(true);
		Resources res = getResources();
		sw.setQueryHint(res.getString(R.string.searchcont));
	}
	@Override
	public boolean onQueryTextChange(String newText) {
		// An empty query rebuilds the full list instead of filtering with an empty string.
		if (newText.length() > 0) {
			filter.filter(newText);
		} else {
			loadContactData();
		}
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Returning false leaves submit handling to the SearchView's default behaviour.
		return false;
	}
}
