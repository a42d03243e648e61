/*
 * Drives GameActivity through TestApp in both modes. Practice hides the traffic light and mute
 * button, uses the blue timer filler, counts right answers out of 25 and ignores the clock; the
 * timed game ends after 60 s with a results panel offering a new game, the highscores or stop.
 * Mute flips a stored setting and its icon and must keep every sound from reaching the media
 * player, and the share buttons are enabled only for apps the package manager resolves. setUp
 * copies the database because every test opens a game.
 */
package nl.norrania.android.bordentrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nl.norrania.android.Data.ScoreData;
import nl.norrania.android.Helpers.SettingsHelper;

/** The practice game, the results panel, mute and sharing the score. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Before
	public void setUp() throws Exception {
		TestApp.reset();
		TestApp.copyDatabase();
	}

	/**
	 * Maps a drawable back to the resource it was created from, so icon states compare as plain
	 * resource ids.
	 */
	private static int drawableId(android.graphics.drawable.Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	@Test
	public void practiceMovesOnAfterEachAnswerAndEndsAfter25() {
		GameActivity game = TestApp.startGame(true);
		assertEquals(View.GONE, game.findViewById(R.id.gameTrafficContainer).getVisibility());
		assertEquals(View.GONE, game.findViewById(R.id.btnMuteSound).getVisibility());
		assertEquals(R.drawable.timer_filler_blue, drawableId(((ImageView) game.findViewById(R.id.gameProgressFiller)).getDrawable()));
		assertEquals("Goed (van 25):", TestApp.text(game, R.id.lblScoreText));

		// The first 10 answers are right and the next 14 wrong; wrong answers neither end the game
		// nor lower the 10, and the panel stays hidden until the 25th answer.
		for (int i = 1; i <= 24; i++) {
			TestApp.answer(game, i <= 10);
			assertEquals(View.GONE, game.findViewById(R.id.viewResults).getVisibility());
		}
		assertEquals("10", TestApp.text(game, R.id.lblScore));
		TestApp.idle(120000); // no clock ends a practice game
		assertEquals(View.GONE, game.findViewById(R.id.viewResults).getVisibility());
		// The 25th answer, a right one, makes 11 and ends the game at once.
		TestApp.answer(game, true);
		assertEquals(View.VISIBLE, game.findViewById(R.id.viewResults).getVisibility());
		assertEquals("11 van 25 goed", TestApp.text(game, R.id.lblResults));
		// A finished practice game leaves the highscores empty.
		assertTrue(ScoreData.GetScores(game).isEmpty());
	}

	@Test
	public void resultsPanelStartsANewGameOpensHighscoresOrStops() {
		GameActivity game = TestApp.startGame(false);
		// One quick right answer scores 200; idling past 60 s ends the timed game and shows the
		// modal.
		TestApp.answer(game, true);
		TestApp.idle(61000);
		assertEquals(View.VISIBLE, game.findViewById(R.id.resultsModalView).getVisibility());

		game.findViewById(R.id.btnNewGame).performClick();
		// After a new game starts the panel and modal are gone, the score is back to 0 and a quick
		// right answer again gives 200.
		TestApp.idle(400);
		assertEquals(View.GONE, game.findViewById(R.id.viewResults).getVisibility());
		assertEquals(View.GONE, game.findViewById(R.id.resultsModalView).getVisibility());
		assertEquals("0", TestApp.text(game, R.id.lblScore));
		TestApp.answer(game, true);
		assertEquals("200", TestApp.text(game, R.id.lblScore));
		TestApp.idle(61000);
		assertEquals(View.VISIBLE, game.findViewById(R.id.viewResults).getVisibility());

		game.findViewById(R.id.btnHighscores).performClick();
		assertEquals(HighscoresActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());

		// Stop is tried on a fresh game, as the first one was already finished by the highscores
		// button.
		GameActivity other = TestApp.startGame(false);
		other.findViewById(R.id.btnStopGame).performClick();
		assertTrue(other.isFinishing());
	}

	@Test
	public void muteFlipsTheSettingAndIconAndSilencesEverySound() {
		GameActivity game = TestApp.startGame(false);
		ImageView mute = game.findViewById(R.id.btnMuteSound);
		assertEquals(R.drawable.game_mute_off, drawableId(mute.getBackground()));

		mute.performClick();
		assertTrue(SettingsHelper.GetSoundIsMuted(game));
		assertEquals(R.drawable.game_mute_on, drawableId(mute.getBackground()));
		// Sounds from opening the game are cleared so only those after muting count; a wrong
		// answer, a right one and a menu click in another activity must all stay silent.
		TestApp.played.clear();
		TestApp.answer(game, false);
		TestApp.answer(game, true);
		// The click happens on a separate MainMenuActivity, so the test also covers screens other
		// than the game honouring the muted setting.
		Robolectric.buildActivity(MainMenuActivity.class).setup().get().findViewById(R.id.btnAbout).performClick();
		assertTrue(TestApp.played.isEmpty());

		mute.performClick();
		assertFalse(SettingsHelper.GetSoundIsMuted(game));
		assertEquals(R.drawable.game_mute_off, drawableId(mute.getBackground()));
		TestApp.answer(game, true);
		assertTrue(TestApp.played.contains(TestApp.sound(R.raw.success)));
	}

	@Test
	public void shareButtonsFollowTheInstalledAppsAndSendTheScore() {
		// One resolver entry for plain-text ACTION_SEND is registered before the game opens, so
		// only the matching share button is enabled and the other shows its disabled image.
		ResolveInfo facebook = new ResolveInfo();
		facebook.activityInfo = new ActivityInfo();
		facebook.activityInfo.packageName = "com.facebook.katana";
		facebook.activityInfo.name = "com.facebook.katana.ShareActivity";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), facebook);

		GameActivity game = TestApp.startGame(false);
		ImageView share = game.findViewById(R.id.btnShareFacebook);
		ImageView tweet = game.findViewById(R.id.btnShareTwitter);
		assertTrue(share.isEnabled());
		assertFalse(tweet.isEnabled());
		assertEquals(R.drawable.twitter_disabled, drawableId(tweet.getBackground()));

		TestApp.answer(game, true);
		// Sharing is tried once the game has ended; the intent targets the registered activity
		// directly and carries the score of 200 filled into socialmedia_text.
		TestApp.idle(61000);
		share.performClick();
		Intent sent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("com.facebook.katana.ShareActivity", sent.getComponent().getClassName());
		assertEquals(game.getString(R.string.socialmedia_text, "200"), sent.getStringExtra(Intent.EXTRA_TEXT));

		// In practice mode both share buttons stay disabled, even with a matching app registered.
		GameActivity practice = TestApp.startGame(true);
		assertFalse(((ImageView) practice.findViewById(R.id.btnShareFacebook)).isEnabled());
		assertFalse(((ImageView) practice.findViewById(R.id.btnShareTwitter)).isEnabled());
	}
}
