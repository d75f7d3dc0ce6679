package com.sydevel.modec.fat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MerkezTest {

	@Test
	public void launcherOpensMerkezAndEachButtonItsScreen() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(Phone.app().getPackageName());
		ResolveInfo launcher = Phone.app().getPackageManager().resolveActivity(main, 0);
		// The app's launcher entry must be Merkez.
		assertEquals(Merkez.class.getName(), launcher.activityInfo.name);

		int[] buttons = { R.id.bnight, R.id.bcinema, R.id.bmeeting, R.id.bauto, R.id.bblack, R.id.bremote, R.id.binfo };
		// The two arrays are in step: button i opens screen i.
		Class<?>[] screens = { Anaact.class, Sinema.class, Meeting.class, GecewR.class, Blackl.class, Smsremote.class, Infort.class };
		for (int i = 0; i < buttons.length; i++) {
			// A fresh Merkez for every button, since tapping one moves on to another screen.
			Activity merkez = Phone.start(main.setClassName(Phone.app(), launcher.activityInfo.name));
			Phone.tap(merkez, buttons[i]);
			Activity screen = Phone.next();
			assertEquals(screens[i], screen.getClass());
			// and back leads to Merkez again
			screen.onBackPressed();
			assertEquals(Merkez.class.getName(), Phone.nextStarted().getComponent().getClassName());
		}
	}
}
