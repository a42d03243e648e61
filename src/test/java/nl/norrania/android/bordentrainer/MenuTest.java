/*
 * Clicks the five main menu buttons in turn on one MainMenuActivity and checks, for each, the
 * pressed image, the screen it starts and the menu sound. The practice button must switch on
 * practice mode with category 1, even though category 3 was set before; by the end practice mode
 * is off again.
 */
package nl.norrania.android.bordentrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nl.norrania.android.Data.StaticData;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Before
	public void setUp() {
		TestApp.reset();
	}

	@Test
	public void eachButtonShowsItsPressedImagePlaysItsSoundAndOpensItsScreen() {
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		int[] buttons = {R.id.btnPractice, R.id.btnStartGame, R.id.btnImageOverview, R.id.btnHighScores, R.id.btnAbout};
		int[] pressed = {R.drawable.menu_oefening_mouse_on, R.drawable.menu_start_mouse_on, R.drawable.menu_borden_mouse_on,
				R.drawable.menu_highscores_mouse_on, R.drawable.menu_over_mouse_on};
		Class<?>[] screens = {GameActivity.class, GameLevelChoiceActivity.class, ListActivity.class, HighscoresActivity.class, AboutActivity.class};
		// A category other than 1 is set first so the practice button's switch to 1 can be seen.
		StaticData.SetGameCategory(3);

		for (int i = 0; i < buttons.length; i++) {
			ImageView button = menu.findViewById(buttons[i]);
			button.performClick();
			// The pressed image is read right after the click, with no looper idle in between.
			assertEquals(pressed[i], shadowOf(button.getDrawable()).getCreatedFromResId());
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
			if (i == 0) {
				// Oefenen: practice with car signs
				assertTrue(StaticData.GetGamingIsPractice());
				assertEquals(1, StaticData.GetGameCategory());
			}
		}
		assertFalse(StaticData.GetGamingIsPractice());
		// One menu sound per click, five in all.
		assertEquals(5, Collections.frequency(TestApp.played, TestApp.sound(R.raw.menu_button_sound)));
	}
}
