package com.sydevel.modec.fat;

import android.content.Intent;

// Lists the phone's contacts; the one picked goes on the blacklist, blocked
public class NewContact2 extends NewContact {

	@Override
	protected void store(String name, String number) {
		new ContHandler2(getApplicationContext()).addContactDetails(
				new Contact2(name, number, null, null, null, null, null, null, null, null, null, "true"));
	}

	@Override
	protected void back() {
		startActivity(new Intent(this, Blackl.class));
		finish();
	}
}
