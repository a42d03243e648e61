/*
 * Runs the splash screen: it plays the start sound, copies the database, loads the image items
 * and, after at least three seconds, starts the main menu and finishes.
 */
package nl.norrania.android.bordentrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import nl.norrania.android.Data.StaticData;
import nl.norrania.android.Model.ImageItem;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() {
		TestApp.reset();
	}

	@Test
	public void splashCopiesDatabaseLoadsItemsAndOpensMenuAfterThreeSeconds() throws Exception {
		// Wall-clock time is used; the loop sleeps 50 ms, idles the main looper and peeks for a
		// started screen, giving up after 20 s.
		long started = System.currentTimeMillis();
		Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(TestApp.played.contains(TestApp.sound(R.raw.start_app)));

		Intent next = null;
		while (next == null && System.currentTimeMillis() - started < 20000) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).peekNextStartedActivity();
		}
		assertTrue(System.currentTimeMillis() - started >= 3000);
		assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// The copied database lands under this name in the app's database directory.
		assertTrue(splash.getDatabasePath("1_NorraniaSpel.db").exists());
		// The loaded items are read straight from the static field: all 40, with Stop first.
		List<ImageItem> loaded = ReflectionHelpers.getStaticField(StaticData.class, "imageItems");
		assertEquals(40, loaded.size());
		assertEquals("Stop", loaded.get(0).Name);
	}
}
