/*
 * Plays timed car-sign games through TestApp. The board holds nine distinct category-1 signs; a
 * wrong click costs 25 and keeps the question, while a right one gives the cell a new item and
 * asks a new question, scoring 200, 100 or 50 as the traffic light shows green, orange or red with
 * the time since the question. The game ends after 60 s of play, shows the score and stores it,
 * and time spent paused counts toward neither clock.
 */
package nl.norrania.android.bordentrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.view.View;
import android.widget.ImageView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

import nl.norrania.android.Data.DataHelper;
import nl.norrania.android.Data.ScoreData;
import nl.norrania.android.Data.StaticData;

@RunWith(RobolectricTestRunner.class)
public class TimedGameTest {

	@Before
	public void setUp() throws Exception {
		TestApp.reset();
		TestApp.copyDatabase();
	}

	/**
	 * Parses each cell tag as an item id, checks that it is a car sign, and collects the tags in a
	 * set to require nine distinct ones.
	 */
	private static void assertBoardOfDistinctCarSigns(GameActivity game) {
		Set<Object> ids = new HashSet<>();
		for (ImageView cell : TestApp.board(game)) {
			ids.add(cell.getTag());
			int id = Integer.parseInt(cell.getTag().toString());
			assertEquals(1, DataHelper.GetImageItem(new StaticData(game).GetAllImageItems(), id).CategoryId);
		}
		assertEquals(9, ids.size());
	}

	/**
	 * Returns 0, 1 or 2 for green, orange or red, or -1 when no light shows, and fails if more
	 * than one is visible.
	 */
	private static int light(GameActivity game) {
		int[] lights = {R.id.gameTrafficLightGreen, R.id.gameTrafficLightOrange, R.id.gameTrafficLightRed};
		int shown = -1;
		for (int i = 0; i < 3; i++) {
			if (game.findViewById(lights[i]).getVisibility() == View.VISIBLE) {
				assertEquals(-1, shown);
				shown = i;
			}
		}
		return shown;
	}

	@Test
	public void answersScoreByTimeWrongCostsAndTheEndGoesToTheHighscores() {
		GameActivity game = TestApp.startGame(false);
		assertBoardOfDistinctCarSigns(game);
		assertEquals(0, light(game));

		// wrong: -25, the same question stays
		String question = TestApp.text(game, R.id.lblDescription);
		TestApp.answer(game, false);
		assertEquals("-25", TestApp.text(game, R.id.lblScore));
		assertEquals(question, TestApp.text(game, R.id.lblDescription));
		assertTrue(TestApp.played.contains(TestApp.sound(R.raw.error)));

		// right within 4 s: 200, the cell gets a new item and a new question is asked
		Object asked = game.findViewById(R.id.lblDescription).getTag();
		ImageView cell = TestApp.answer(game, true);
		// From -25, a quick right answer adds 200, giving 175.
		assertEquals("175", TestApp.text(game, R.id.lblScore));
		assertNotEquals(asked, cell.getTag());
		assertNotEquals(question, TestApp.text(game, R.id.lblDescription));
		assertTrue(TestApp.played.contains(TestApp.sound(R.raw.success)));
		assertBoardOfDistinctCarSigns(game);

		// after 5 s the light is orange and a right answer gives 100
		TestApp.idle(5000);
		assertEquals(1, light(game));
		TestApp.answer(game, true);
		// 175 plus 100 at orange gives 275; the red answer below adds 50 for 325.
		assertEquals("275", TestApp.text(game, R.id.lblScore));
		assertBoardOfDistinctCarSigns(game);

		// after 9 s red, 50 points
		TestApp.idle(9000);
		assertEquals(2, light(game));
		TestApp.answer(game, true);
		assertEquals("325", TestApp.text(game, R.id.lblScore));
		assertBoardOfDistinctCarSigns(game);

		// the bar fills with the time; at 60 s the results panel shows the score
		int halfway = game.findViewById(R.id.gameProgressFiller).getLayoutParams().width;
		assertTrue(halfway > 0);
		TestApp.idle(50000);
		assertEquals(View.VISIBLE, game.findViewById(R.id.viewResults).getVisibility());
		assertEquals("325", TestApp.text(game, R.id.lblResults));
		assertTrue(game.findViewById(R.id.gameProgressFiller).getLayoutParams().width > halfway);
		assertTrue(TestApp.played.contains(TestApp.sound(R.raw.end_game)));
		assertTrue(ScoreData.GetScores(game).contains(325));
	}

	@Test
	public void aGameGoesOnAfterThePauseWithoutCountingTheTimeAway() {
		GameActivity game = TestApp.startGame(false);
		TestApp.idle(5000);
		TestApp.answer(game, true);
		// The 5 s wait brings the light to orange, so this answer scores 100.
		assertEquals("100", TestApp.text(game, R.id.lblScore));

		// the user leaves the game for two minutes, then comes back
		Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
		// Pause and resume are called directly; the two minutes in between must neither end the
		// game nor change the light.
		instrumentation.callActivityOnPause(game);
		TestApp.idle(120000);
		instrumentation.callActivityOnResume(game);
		assertEquals(View.GONE, game.findViewById(R.id.viewResults).getVisibility());

		// the open question still counts as green, and the game ends after the 54 s it had left
		TestApp.answer(game, true);
		// 100 plus 200 gives 300: the open question still counts as green, so its timer also stood
		// still during the pause.
		assertEquals("300", TestApp.text(game, R.id.lblScore));
		// About 6 s were played before this point (5 s wait and two 500 ms answer idles), so 54 s
		// remain: the game is still running after 50 s more and over after 5 s beyond that.
		TestApp.idle(50000);
		assertEquals(View.GONE, game.findViewById(R.id.viewResults).getVisibility());
		TestApp.idle(5000);
		assertEquals(View.VISIBLE, game.findViewById(R.id.viewResults).getVisibility());
		assertEquals("300", TestApp.text(game, R.id.lblResults));
	}
}
