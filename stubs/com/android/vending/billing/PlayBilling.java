/* Stand-in for Google Play billing: the store can't be had here, so every purchase answers unpaid.
   Only a test's own call to setPaid makes an item answer paid. */
package com.android.vending.billing;

import java.util.HashSet;
import java.util.Set;

public final class PlayBilling {
	private static final Set<String> paid = new HashSet<String>();

	private PlayBilling() {
	}

	/** Asks the store to buy the item; true when it was paid. */
	public static boolean purchase(String sku) {
		return paid.contains(sku);
	}

	public static void setPaid(String sku, boolean isPaid) {
		if (isPaid)
			paid.add(sku);
		else
			paid.remove(sku);
	}
}
