/*
 * Checks ScoreData and the highscores screen opened from the main menu. At most five scores are
 * kept, returned in ascending order and shown in five labels highest first, with a dash for each
 * empty place. AddScore reports whether the score made it into the list.
 */
package nl.norrania.android.bordentrainer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import nl.norrania.android.Data.ScoreData;

@RunWith(RobolectricTestRunner.class)
public class HighscoresTest {

	@Before
	public void setUp() {
		TestApp.reset();
	}

	/**
	 * Opens the screen anew on each call, checks its header and reads the five labels in rank
	 * order.
	 */
	private static String[] shown() {
		Activity scores = TestApp.fromMenu(R.id.btnHighScores, HighscoresActivity.class).get();
		assertEquals(scores.getString(R.string.highscores_title), TestApp.text(scores, R.id.headerTitle));
		int[] labels = {R.id.lblScore1, R.id.lblScore2, R.id.lblScore3, R.id.lblScore4, R.id.lblScore5};
		String[] result = new String[5];
		for (int i = 0; i < 5; i++) result[i] = TestApp.text(scores, labels[i]);
		return result;
	}

	@Test
	public void scoresShowHighestFirstWithDashesAndOutliveTheProcess() {
		ScoreData.AddScore(RuntimeEnvironment.getApplication(), 150);
		ScoreData.AddScore(RuntimeEnvironment.getApplication(), 400);
		ScoreData.AddScore(RuntimeEnvironment.getApplication(), 275);
		ReflectionHelpers.setStaticField(ScoreData.class, "list", null); // a new run reads the preferences
		assertArrayEquals(new String[] {"400", "275", "150", "-", "-"}, shown());
	}

	@Test
	public void onlyTheFiveBestAreKept() {
		for (int score : new int[] {40, 70, 10, 55, 90}) {
			assertTrue(ScoreData.AddScore(RuntimeEnvironment.getApplication(), score));
		}
		assertFalse(ScoreData.AddScore(RuntimeEnvironment.getApplication(), 10)); // equal to the lowest
		// 30 beats the lowest score, 10, which drops out, so the list stays at five: 30, 40, 55,
		// 70, 90.
		assertTrue(ScoreData.AddScore(RuntimeEnvironment.getApplication(), 30));
		assertEquals(Arrays.asList(30, 40, 55, 70, 90), ScoreData.GetScores(RuntimeEnvironment.getApplication()));
		assertArrayEquals(new String[] {"90", "70", "55", "40", "30"}, shown());
	}
}
