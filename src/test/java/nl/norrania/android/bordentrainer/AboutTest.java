/*
 * Checks the About screen reached from the main menu: its header, its version label, and that
 * contact opens a mail chooser and closes the screen; the game's menu item must lead there too.
 * With SettingsHelper.DebugMode on, a long press on the version opens LogActivity, whose text is
 * the collected log and whose send button mails that same text. Each test starts from
 * TestApp.reset, so the debug flag starts off and the log starts empty.
 */
package nl.norrania.android.bordentrainer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.norrania.android.Data.StaticData;
import nl.norrania.android.Helpers.SettingsHelper;

/** About, and the log behind it in debug mode. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	@Before
	public void setUp() throws Exception {
		TestApp.reset();
	}

	static Activity openAbout() {
		return TestApp.fromMenu(R.id.btnAbout, AboutActivity.class).get();
	}

	@Test
	public void aboutShowsTheVersionAndContactOpensAMailChooser() throws Exception {
		Activity about = openAbout();
		assertEquals("Over", TestApp.text(about, R.id.headerTitle));
		assertEquals("1.0 (build 1)", TestApp.text(about, R.id.aboutVersion));
		assertFalse(about.findViewById(R.id.aboutVersion).performLongClick()); // no log outside debug mode

		about.findViewById(R.id.aboutButtonContact).performClick();
		Intent chooser = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real mail intent in EXTRA_INTENT, so the recipient list is read
		// from the inner intent, not from the chooser.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] {"support@mailbox.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(about.isFinishing());

		// Opening a game needs the database, which setUp in this class does not copy, so it is
		// copied here for the second half only.
		TestApp.copyDatabase();
		GameActivity game = TestApp.startGame(false);
		shadowOf(game).clickMenuItem(R.id.menuItemAbout);
		assertEquals(AboutActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void inDebugModeALongPressOnTheVersionShowsTheLogToSend() throws Exception {
		SettingsHelper.DebugMode = true;
		TestApp.copyDatabase();
		// The two entries are added after the copy and the check below looks only at the end of
		// the text, since earlier log lines may already exist; each entry becomes a dash-prefixed
		// line ending in CRLF, so "eerste" shows as "-eerste\r\n".
		StaticData.AddLog("eerste");
		StaticData.AddLog("tweede");
		Activity about = openAbout();
		assertTrue(about.findViewById(R.id.aboutVersion).performLongClick());
		Activity log = TestApp.next(about, LogActivity.class).get();

		String text = TestApp.text(log, R.id.logText);
		assertTrue(text.endsWith("-eerste\r\n-tweede\r\n"));
		// Splitting on CRLF gives one piece per log entry, so the piece count must equal the size
		// of the stored log.
		assertEquals(StaticData.GetLog().size(), text.split("\r\n").length);
		for (String line : text.split("\r\n")) assertTrue(line.startsWith("-"));

		log.findViewById(R.id.logButtonSend).performClick();
		Intent mail = shadowOf(log).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The mail body must be exactly the text on screen, not rebuilt in another form.
		assertEquals(text, mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
		assertEquals("Bordentrainer - Log", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(log.isFinishing());
	}
}
