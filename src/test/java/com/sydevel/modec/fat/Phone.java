package com.sydevel.modec.fat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.SearchView;

import com.android.providers.contacts.ContactBook;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

// What the tests do as the phone: start activities as the system would, tap, and hold contacts
final class Phone {
	private Phone() {
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) {
		try {
			// An intent with no component, such as one with no started activity behind it, fails
			// here with a NullPointerException. setup() runs create, start and resume, so the
			// activity is on screen when returned.
			Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(screen, intent).setup().get();
		} catch (ClassNotFoundException e) {
			// A class that cannot be found fails the test instead of needing a throws clause.
			throw new AssertionError(e);
		}
	}

	static <T extends Activity> T start(Class<T> screen, String key, int value) {
		Intent intent = new Intent(app(), screen);
		// A null key sends no extra, and value is then ignored.
		if (key != null)
			intent.putExtra(key, value);
		return start(intent);
	}

	static Intent nextStarted() {
		// Each call takes the intent off Robolectric's queue, so a second call gives the next one,
		// or null when none is left.
		return shadowOf(app()).getNextStartedActivity();
	}

	/** The activity that the last tap started, brought to the front. */
	static <T extends Activity> T next() {
		return start(nextStarted());
	}

	static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Runs the work the click posted, so callers can assert on it at once.
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void search(Activity screen, int searchView, int listView, String text, int found) throws InterruptedException {
		((SearchView) screen.findViewById(searchView)).setQuery(text, false);
		// the filter runs on its own thread, then publishes on the main one
		ListView list = (ListView) screen.findViewById(listView);
		// At most 500 rounds of 10 ms, about five seconds. On timeout it returns without failing,
		// so the caller has to assert the count.
		for (int i = 0; i < 500 && list.getCount() != found; i++) {
			Thread.sleep(10);
			idle();
		}
	}

	static ContactBook contacts(String... namesAndNumbers) {
		ContactBook book = Robolectric.setupContentProvider(ContactBook.class, ContactsContract.AUTHORITY);
		// Arguments come in name, number pairs. An odd count throws on the last name.
		for (int i = 0; i < namesAndNumbers.length; i += 2) {
			ContentValues row = new ContentValues();
			row.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, namesAndNumbers[i]);
			row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, namesAndNumbers[i + 1]);
			book.insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, row);
		}
		return book;
	}

	/** The phone's media player: every sound lasts a second. */
	static void sounds() {
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				// 1000 ms duration with no preparation delay.
				return new ShadowMediaPlayer.MediaInfo(1000, 0);
			}
		});
	}

	/** These players, once made, take a call in a wrong state as an error, as on a phone. */
	static void strict(MediaPlayer... players) {
		for (MediaPlayer player : players)
			shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
	}

	static boolean released(MediaPlayer player) {
		// END is the state a player reaches after release().
		return shadowOf(player).getState() == ShadowMediaPlayer.State.END;
	}

	static boolean pref(String key, boolean def) {
		return PreferenceManager.getDefaultSharedPreferences(app()).getBoolean(key, def);
	}

	static void set(String key, boolean value) {
		// commit() writes before returning, so pref() reads the new value at once.
		PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean(key, value).commit();
	}
}
