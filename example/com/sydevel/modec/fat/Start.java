/* The app's start, with Robolectric as its host (run by `mvn -q -Pstart test -Dtap=id1,id2`).
   It does the phone's part and no more: a contact book with a few contacts, a media player that
   knows the raw sounds, a quiet microphone that gives its samples in real time, background work
   that ends before the next screen is printed, the launcher activity from the manifest, and a tap
   on each view named in -Dtap.
   After the start and after each tap it prints the screen in front. */
package com.sydevel.modec.fat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.TextView;

import com.android.providers.contacts.ContactBook;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

/**
 * Runs once as a Robolectric test; start() sets up the fakes before any screen opens, since the
 * first activity may read contacts, sounds or the microphone as soon as it is created.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * Every activity opened, oldest first; finished ones stay here and front() skips them.
	 */
	private final List<Activity> screens = new ArrayList<Activity>();
	private Application app;

	@Test
	public void start() {
		app = RuntimeEnvironment.getApplication();
		// The contact provider is registered under the contacts authority, so the app's queries on
		// Phone.CONTENT_URI reach this book.
		ContactBook book = Robolectric.setupContentProvider(ContactBook.class, ContactsContract.AUTHORITY);
		String[] contacts = { "Ada Lovelace", "+441234567890", "Alan Turing", "+441234567891", "Grace Hopper", "+15551234567" };
		// The array holds name and number pairs, so stepping by 2 inserts three rows, each with
		// its name at i and its number at i + 1.
		for (int i = 0; i < contacts.length; i += 2) {
			ContentValues row = new ContentValues();
			row.put(Phone.DISPLAY_NAME, contacts[i]);
			row.put(Phone.NUMBER, contacts[i + 1]);
			book.insert(Phone.CONTENT_URI, row);
		}
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				// Every data source gets the same info with a 100 ms duration, so any sound the
				// app plays can be prepared.
				return new ShadowMediaPlayer.MediaInfo(100, 0);
			}
		});

		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				try {
					// Each read takes as long as real capture would: 2 bytes per sample gives
					// 88200 bytes a second, so a 2048-byte read sleeps 2048000 / 88200 = 23 ms
					// after integer division.
					Thread.sleep(size * 1000L / 88200); // 16-bit samples at 44.1 kHz
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				// Reports the whole requested size as read; the buffer's contents are left
				// untouched.
				return size;
			}
		});
		// AsyncTask work runs inline on the calling thread, so it has finished before the next
		// idle and print.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			public void execute(Runnable task) {
				task.run();
			}
		});

		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
		// The resolved launcher class name is set on the intent because open() loads the activity
		// class by that name.
		open(main.setClassName(app, launcher.activityInfo.name));
		print();
		String taps = System.getProperty("tap", "");
		// The default "" splits into one empty entry, which is skipped, so without -Dtap only the
		// start screen is printed.
		for (String name : taps.split(",")) {
			if (name.trim().isEmpty())
				continue;
			System.out.println("-- tap " + name.trim());
			tap(name.trim());
			print();
		}
	}

	/**
	 * setup() drives the activity to resumed; the main looper is then idled so work it posted has
	 * run before the screen is printed.
	 */
	private void open(Intent intent) {
		try {
			@SuppressWarnings("unchecked")
			Class<Activity> screen = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
			screens.add(Robolectric.buildActivity(screen, intent).setup().get());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Searches from the newest activity back, so a finished screen uncovers the one opened before
	 * it; null when every screen is finishing.
	 */
	private Activity front() {
		for (int i = screens.size() - 1; i >= 0; i--)
			if (!screens.get(i).isFinishing())
				return screens.get(i);
		return null;
	}

	private void tap(String name) {
		Activity front = front();
		// getIdentifier returns 0 when no id has that name, so the app's ids are tried first and
		// framework ids such as "list" second.
		int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
		if (id == 0)
			id = app.getResources().getIdentifier(name, "id", "android");
		View view = front == null || id == 0 ? null : front.findViewById(id);
		// Hidden views count as absent, so a tap never reaches a view the printed screen does not
		// show.
		if (view == null || !view.isShown()) {
			System.out.println("   no view " + name + " on this screen");
			return;
		}
		View row = view;
		// Only when the view has no click listener, climbs to the ancestor that sits directly in
		// an AdapterView; it stops at the root when no list holds the view.
		while (!view.hasOnClickListeners() && row.getParent() instanceof View && !(row.getParent() instanceof AdapterView))
			row = (View) row.getParent();
		// A list row is tapped as an item click with its position and item id, as the list's
		// listener expects; a view with its own listener, or outside any list, gets performClick.
		if (!view.hasOnClickListeners() && row.getParent() instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) row.getParent();
			int position = list.getPositionForView(row);
			list.performItemClick(row, position, list.getItemIdAtPosition(position));
		} else {
			view.performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
		Intent next;
		// Each started intent is taken off the queue once; screens of this package are opened and
		// stacked, any other request is only printed with its action.
		while ((next = shadowOf(app).getNextStartedActivity()) != null)
			if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName()))
				open(next);
			else
				System.out.println("   the phone is asked to " + next.getAction());
	}

	private void print() {
		Activity front = front();
		if (front == null) {
			System.out.println("== no screen of the app in front");
			return;
		}
		System.out.println("== " + front.getClass().getSimpleName());
		print(front.getWindow().getDecorView(), "   ");
	}

	/**
	 * Hidden subtrees are skipped whole; every line uses the same indent, so the screen prints as
	 * a flat list.
	 */
	private void print(View view, String indent) {
		if (!view.isShown())
			return;
		// Only views with an id that are TextViews or have no children get a line; a CheckBox is
		// both a TextView and Checkable, so it shows its text and its mark.
		if (view.getId() > 0 && (view instanceof TextView || !(view instanceof ViewGroup))) {
			String line = indent + app.getResources().getResourceEntryName(view.getId()) + "  " + view.getClass().getSimpleName();
			if (view instanceof TextView)
				line += "  \"" + ((TextView) view).getText() + "\"";
			if (view instanceof Checkable)
				line += ((Checkable) view).isChecked() ? "  [x]" : "  [ ]";
			System.out.println(line);
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent);
	}
}
