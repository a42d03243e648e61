/*
 * Checks the level choice screen reached through Start on the main menu. After window focus its
 * two button groups sit at 18 % and 56 % of the display height, and each of the four buttons sets
 * the game category, 1 to 4 in order, opens GameActivity and finishes the screen.
 */
package nl.norrania.android.bordentrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.norrania.android.Data.StaticData;

@RunWith(RobolectricTestRunner.class)
public class LevelChoiceTest {

	@Before
	public void setUp() {
		TestApp.reset();
	}

	@Test
	public void fourButtonsStartTheGameWithTheirCategory() {
		// Focus is given before the margins are read, as the layout is expected to be placed by
		// then.
		GameLevelChoiceActivity choice = TestApp.fromMenu(R.id.btnStartGame, GameLevelChoiceActivity.class).windowFocusChanged(true).get();

		TextView title = choice.findViewById(R.id.gamelevelchoiceHeader).findViewById(R.id.headerTitle);
		assertEquals(choice.getString(R.string.gamelevelchoice_title), title.getText().toString());
		int height = choice.getWindowManager().getDefaultDisplay().getHeight();
		// Margins are truncated to int: on a 470 px display the signs group gets 84 and the
		// symbols group 263.
		assertEquals((int) (height * 0.18), ((RelativeLayout.LayoutParams) choice.findViewById(R.id.containerSigns).getLayoutParams()).topMargin);
		assertEquals((int) (height * 0.56), ((RelativeLayout.LayoutParams) choice.findViewById(R.id.containerSymbols).getLayoutParams()).topMargin);

		int[] buttons = {R.id.btnStartGameCar, R.id.btnStartGameBike, R.id.btnStartGameSymbolsCar, R.id.btnStartGameSymbolsTruck};
		for (int i = 0; i < buttons.length; i++) {
			choice.findViewById(buttons[i]).performClick();
			assertEquals(i + 1, StaticData.GetGameCategory());
			assertEquals(GameActivity.class.getName(), shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
			assertTrue(choice.isFinishing());
		}
		// Five menu sounds: one for Start on the main menu and one for each of the four level
		// buttons.
		assertEquals(5, Collections.frequency(TestApp.played, TestApp.sound(R.raw.menu_button_sound)));
	}
}
