package com.sydevel.modec.fat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.SearchView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

/**
 * Lists the stored contacts with a search box and a notification checkbox, and may show an
 * interstitial ad on leaving.
 */
public class Blackl extends Activity implements SearchView.OnQueryTextListener {
	
	private InterstitialAd interstitial;
	private ContHandler2 contactHandler;
	ListView listView = null;
	CustomAdapter2 adapter;
	final Context context = this;
	private List<Contact2> contacts;
	Filter filter;
	SearchView searchView;
	SharedPreferences prefs;
	boolean adsDisabled;
	CheckBox notifyBox;
	boolean notifyEnabled;
	
	public void displayInterstitial() {
	    if (interstitial.isLoaded()) {
	      interstitial.show();
	    }
	  }
	
	@Override
	public void onBackPressed() {
	  // The next screen is started first. The ad shows only if it has finished loading and
	  // "reklam" is false.
	  Intent intent = new Intent(this, Merkez.class);
	  startActivity(intent);
	  finish();
	  
	  if(adsDisabled==false){
		  displayInterstitial();
	  }
	  super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mainiz2);
		contactHandler = new ContHandler2(getApplicationContext());
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		searchView = (SearchView) findViewById(R.id.arat29);
		notifyBox = (CheckBox) findViewById(R.id.cboxb);
		adsDisabled = (prefs.getBoolean("reklam", false));
		// Loading starts here so the ad has time to be ready by the time back is pressed.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		AdRequest adRequest = new AdRequest.Builder().build();
	    interstitial.loadAd(adRequest);
	    notifyEnabled = (prefs.getBoolean("bildiri", false));
	    
	  //check notification box
	    if (notifyEnabled==true){
	    	notifyBox.setChecked(true);
	    }else{
	    	notifyBox.setChecked(false);
	    }	    
	    notifyBox.setOnClickListener(new View.OnClickListener() {
	          @Override
	          public void onClick(View v) {
	        	  // Each click is stored at once, so leaving by any route keeps the choice.
	        	  if  (notifyBox.isChecked()) {
	        		   SaveChanged("bildiri", true);         
	        	  }else {
	        		  SaveChanged("bildiri", false); 
	   		   }
	          }
		});	
	   
	    //Button add new contact
		Button btn_add_new = (Button) findViewById(R.id.btn_add_contact9);
			
		btn_add_new.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Contacts are read only in onCreate, so this list picks up a new entry only when
				// it is started again.
				Intent intent = new Intent(Blackl.this, NewContact2.class);
    		   	startActivity(intent);
    		   	finish();
			}
		});
				
		listView = (ListView) findViewById(R.id.listviv9);
	    
		//listview scroll bottom
		listView.setSelectionAfterHeaderView();
		// In normal transcript mode, the list follows new rows only when its last row is already
		// visible.
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
		int index = listView.getFirstVisiblePosition();
        View v = listView.getChildAt(0);
        // No adapter is set yet, so there is no child and top is 0.
        int top = (v == null) ? 0 : v.getTop();
        listView.setSelectionFromTop(index, top);
		//list view scroll bottm end
		
		loadContactData();
		
	}
	
	public void SaveChanged(String key, boolean value)
	 {
	 prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	 SharedPreferences.Editor editor = prefs.edit();
	 editor.putBoolean(key, value);
	 editor.commit();  
	 }
	
	private void setupSearchView()
	{
		searchView.setIconifiedByDefault(false);
		searchView.setOnQueryTextListener(this);
		searchView.setSubmitButtonEnabled(true);
		Resources res = getResources();
		searchView.setBackgroundColor(Color.parseColor("#d6dade"));
		searchView.setQueryHint(res.getString(R.string.searchcont));
	}

	/**
	 * Builds a new adapter on each call, replacing the filter and setting up the search view
	 * again. It also logs every contact's ID, name and phone number.
	 */
	private void loadContactData() {
		
		contacts = contactHandler.readAllContacts();
	
		CustomAdapter2 adapter = new CustomAdapter2(this, contacts);
		adapter.notifyDataSetChanged();
		listView.refreshDrawableState();
		listView.setAdapter(adapter);
		listView.setTextFilterEnabled(false);
		
		filter = adapter.getFilter();
		
		setupSearchView();
		

		for (Contact2 c : contacts) {
		    String record = "ID="+c.getID()+" | Name="+c.getName()+" | "+c.getPhoneNumber();
		    Log.d("Record", record);
		}
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// An empty query rereads all contacts instead of filtering, which drops any earlier
		// filter.
		if(newText.length() > 0)
		{
			filter.filter(newText);
		}else
		{
			loadContactData();
		}
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		
		// Returning false leaves submit to the search view's default action.
		return false;
	}
}
