/*
 * Acts as the splash screen: it plays a start sound, then prepares the database and loads all
 * image items on a background thread before opening the main menu. The screen stays up for at
 * least three seconds. If any loading step fails, the error is logged and shown in an alert, and
 * the app does not move on.
 */
package nl.norrania.android.bordentrainer;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;

import nl.norrania.android.Data.DatabaseHelper;
import nl.norrania.android.Data.StaticData;
import nl.norrania.android.Helpers.ControlsHelper;
import nl.norrania.android.Helpers.SoundHelper;
import nl.norrania.android.Helpers.StopWatch;

public class MainActivity extends Activity {

	/* Constructors etc. */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		SoundHelper.PlayMP3(this, R.raw.start_app);
		
		startLoadingData();
	}

	
	/* Actions */
	
	private void loadNextScreen() {
		Intent intent = new Intent();
        intent.setClassName(this, MainMenuActivity.class.getName());
        startActivity(intent);
		finish();
	}

	
	/* Helpers */

	private void startLoadingData() {
		// Loading runs on a separate thread, and only the navigation is posted back to the UI
		// thread through runOnUiThread.
		new Thread() {
			@Override
			public void run() {
				try {
					StopWatch watch = new StopWatch();
					watch.start();

					if (loadData()) {
						watch.stop();
						// Show the start screen for at least 3 seconds
						if (watch.getElapsedTime() < 3000L) {
							Thread.sleep(3000L - watch.getElapsedTime());
						}

						runOnUiThread(new Runnable() {
							public void run() {
								loadNextScreen();
							}
						});
					}
				}
				catch (Exception ex) {
					StaticData.AddLog(ex.toString());
					ControlsHelper.ShowAlert(MainActivity.this, "Fout opgetreden", ex.getLocalizedMessage(), "OK", true);
				}
			}
		}.start();
	}

	/**
	 * Returns true only when create, open and image loading all succeed. A failing step logs the
	 * error, shows an alert and returns false, and the caller then skips navigation.
	 */
	private boolean loadData() {
		DatabaseHelper myDbHelper = new DatabaseHelper(this);
		try {
			myDbHelper.createDataBase();
		}
		catch (Exception ex) {
			StaticData.AddLog(ex.toString());
			ControlsHelper.ShowAlert(MainActivity.this, "Fout opgetreden", ex.getLocalizedMessage(), "OK", true);
			return false;
		}

		try {
			myDbHelper.openDataBase();
		}
		catch (SQLException sqle) {
			StaticData.AddLog(sqle.toString());
			ControlsHelper.ShowAlert(MainActivity.this, "Fout opgetreden", sqle.getLocalizedMessage(), "OK", true);
			return false;
		}
		
		// Load all image items now
		try {
			// Image items are loaded only after the database was opened above, and the helper is
			// closed whether this step succeeds or fails.
			StaticData staticData = new StaticData(this);
			staticData.GetAllImageItems();
			myDbHelper.close();
			return true;
		}
		catch (Exception ex) {
			myDbHelper.close();
			StaticData.AddLog(ex.toString());
			ControlsHelper.ShowAlert(MainActivity.this, "Fout opgetreden", ex.getLocalizedMessage(), "OK", true);
			return false;
		}
	}

}
