/*
 * Shows an offer and a buy button; a purchase that PlayBilling reports as done sets the item's
 * name to true in the default preferences and closes the screen, otherwise a toast says it is
 * unpaid. Subclasses change only item() and offer().
 */
package com.sydevel.modec.fat;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.PlayBilling;

// Offers the purchase "smst": SMS replies without the signature
public class InAppBillingActivity2 extends Activity {

	/**
	 * The item name is also the preference key that records the purchase.
	 */
	protected String item() {
		return "smst";
	}

	protected int offer() {
		return R.string.smst_offer;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.billing);
		((TextView) findViewById(R.id.tbill)).setText(offer());
		findViewById(R.id.bbuy).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (PlayBilling.purchase(item())) {
					SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
					editor.putBoolean(item(), true);
					editor.commit();
					finish();
				} else {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.unpaid), Toast.LENGTH_LONG).show();
				}
			}
		});
	}
}
