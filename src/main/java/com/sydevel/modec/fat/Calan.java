/*
 * Handles a broadcast about a missed call. It bumps a stored counter, looks up the caller's number
 * in the contacts to find a name, and posts a high-priority notification. The counter lives in the
 * "num" preferences file and serves as both the notification id and the request code of both
 * PendingIntents, so each broadcast normally adds a separate notification rather than replacing
 * the last one. The notification has a call-back action and a settings action, and its expanded
 * text includes an SMS body when the intent carries one.
 */
package com.sydevel.modec.fat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;

public class Calan extends BroadcastReceiver {
	Notification notification;
	boolean smsSent = false;
	int missedCount;
	boolean smsReceived = false;
	SharedPreferences counterPrefs;
	SharedPreferences defaultPrefs;
	String displayName;

	@SuppressWarnings("deprecation")
	@ Override
	public void onReceive(Context con, Intent inte) {
		
		NotificationManager manager = (NotificationManager) con
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder binder = new Notification.Builder(con);

	counterPrefs = con.getSharedPreferences("num",Context.MODE_PRIVATE);
			    
			    defaultPrefs = PreferenceManager.getDefaultSharedPreferences(con.getApplicationContext());
			    // The default of 1 means the very first broadcast takes the first branch and
			    // stores and uses 2.
			    missedCount = counterPrefs.getInt("num",1 );
			  	// Example: a stored 5 becomes 6, which is written back and used as this
			  	// notification's id.
			  	if(missedCount >= 1){
			    missedCount++;
			    SharedPreferences.Editor editor = counterPrefs.edit();
			    editor.putInt("num", missedCount);
			    editor.commit();    
			    // Only the stored value is reset: this broadcast still uses 1001 as its id, and
			    // the next one reads 1 and uses 2.
			    if(missedCount>1000){
			    	
			    	 SharedPreferences.Editor editor1 = counterPrefs.edit();
					    editor1.putInt("num", 1);
					    editor1.commit();
				
				     }
			  	     }
			  	else{
					// A stored value below 1 is rewritten as 1, but missedCount keeps the old
					// value, so a stored 0 is used as this notification's id.
					SharedPreferences.Editor editor2 = counterPrefs.edit();
				    editor2.putInt("num", 1);
				    editor2.commit(); 
				    
				}
		
		// smsText Bilgi.
		final String smsText = inte.getExtras().getString("msg");

		// Telefon numarasını alıyoruz
		final String number = inte.getExtras().getString("no");
		String[] whereNames = new String[] {
				 ContactsContract.PhoneLookup.DISPLAY_NAME,
				 ContactsContract.PhoneLookup._ID
				};
			// With a null number no lookup runs and displayName is not assigned in this call.
			if ( number != null ) {
				
				  Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
				                        Uri.encode(number));
				 
				  // The else below pairs with the moveToFirst check, so a null cursor skips both
				  // branches and a cursor with no rows falls back to the number.
				  Cursor pCur = con.getContentResolver().query(uri, whereNames, null, null, null);
				 
				  if ( pCur != null )
				   if ( pCur.moveToFirst() ) {
				    
				   displayName = pCur.getString( 
				              pCur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME) );
				   pCur.close();
				   
			                }
		      else {
				   displayName = number;
				   pCur.close();
				  }
				
				  }
			
			// Concatenating a null number gives the URI text "tel:null".
			final Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ number));
			Intent notificationIntent = new Intent(con, Merkez.class);

			// Both PendingIntents share the request code but wrap different intents, so they stay
			// distinct; FLAG_UPDATE_CURRENT refreshes the extras of a matching existing one.
			PendingIntent contentIntent = PendingIntent.getActivity(con,
					missedCount, i, PendingIntent.FLAG_UPDATE_CURRENT);

			PendingIntent contentIntent2 = PendingIntent.getActivity(con,
					missedCount, notificationIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			 Resources res = con.getResources();
			 // The second setContentText replaces the first, so the collapsed text shows
			 // displayName.
			 binder.setContentTitle(res.getString(R.string.missed))
              .setTicker(displayName)
              .setSmallIcon(R.drawable.rej)
              .setContentText(number)
              .setContentText(displayName)
              .setPriority(Notification.PRIORITY_HIGH)
              .addAction(R.drawable.arat,
            		  res.getString(R.string.call), contentIntent)
              .addAction(R.drawable.sett,
            		  res.getString(R.string.settings), contentIntent2);
			
			
			String big = "";
			// Example: a name "Ali" with text "hi" gives "Ali : " followed by the smssend resource
			// string, a line break, and "hi".
			if (smsText != null) {
				big = displayName + " : " + res.getString(R.string.smssend)
						+ "\n" + smsText;
			
					
				} else {
					// String.valueOf turns a null displayName into the text "null".
					big = String.valueOf(displayName);
			}
			notification = new Notification.BigTextStyle(binder).bigText(big)
					.build();

			// Because the id changes on each broadcast, earlier notifications stay posted until
			// the counter wraps back to an id already in use.
			manager.notify(missedCount, notification);
			
			
		}

}
