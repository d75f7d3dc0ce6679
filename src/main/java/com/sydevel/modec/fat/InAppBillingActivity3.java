package com.sydevel.modec.fat;

// Offers the purchase "limitless": more than 3 contacts on the allowed list
public class InAppBillingActivity3 extends InAppBillingActivity2 {

	@Override
	protected String item() {
		return "limitless";
	}

	@Override
	protected int offer() {
		return R.string.limitless_offer;
	}
}
