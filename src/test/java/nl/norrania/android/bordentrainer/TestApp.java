package nl.norrania.android.bordentrainer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import nl.norrania.android.Data.DatabaseHelper;
import nl.norrania.android.Data.ScoreData;
import nl.norrania.android.Data.StaticData;
import nl.norrania.android.Helpers.SettingsHelper;
import nl.norrania.android.Helpers.SharingHelper;

/** Test helpers: a fresh process state, the sounds played, and moving from screen to screen. */
public class TestApp {

	public static final List<DataSource> played = new ArrayList<>();

	/** Statics live as long as the process; Robolectric keeps them between tests, so clear them. */
	public static void reset() {
		ReflectionHelpers.setStaticField(StaticData.class, "imageItems", null);
		ReflectionHelpers.setStaticField(ScoreData.class, "list", null);
		ReflectionHelpers.setStaticField(SharingHelper.class, "sharingTypes", null);
		StaticData.ClearLog();
		SettingsHelper.DebugMode = false;
		played.clear();
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo(100, 0);
		});
	}

	/** Copies the asset database, as MainActivity does on the app's first start. */
	public static void copyDatabase() throws Exception {
		new DatabaseHelper(RuntimeEnvironment.getApplication()).createDataBase();
	}

	public static DataSource sound(int rawId) {
		return DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + rawId);
	}

	/** Starts the screen that the given one started last, as Android would. */
	public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** Clicks a main menu button and opens the screen that it starts. */
	public static <T extends Activity> ActivityController<T> fromMenu(int button, Class<T> screen) {
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		menu.findViewById(button).performClick();
		return next(menu, screen);
	}

	/** Opens a game the way the menu does: practice (Oefenen), or Start and the car signs. */
	public static GameActivity startGame(boolean practice) {
		if (practice) {
			return fromMenu(R.id.btnPractice, GameActivity.class).windowFocusChanged(true).get();
		}
		Activity choice = fromMenu(R.id.btnStartGame, GameLevelChoiceActivity.class).get();
		choice.findViewById(R.id.btnStartGameCar).performClick();
		return next(choice, GameActivity.class).windowFocusChanged(true).get();
	}

	public static List<ImageView> board(Activity game) {
		List<ImageView> cells = new ArrayList<>();
		for (int i = 1; i <= 9; i++) {
			cells.add(game.findViewById(game.getResources().getIdentifier("iconButton" + i, "id", game.getPackageName())));
		}
		return cells;
	}

	/** Clicks a cell that holds (or does not hold) the asked item and lets the result animation end. */
	public static ImageView answer(Activity game, boolean right) {
		Object asked = game.findViewById(R.id.lblDescription).getTag();
		for (ImageView cell : board(game)) {
			if (cell.getTag().equals(asked) == right) {
				cell.performClick();
				idle(500);
				return cell;
			}
		}
		throw new AssertionError("no such cell");
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
