/*
 * Shows the main menu, where each of five image buttons gives touch feedback and a click sound
 * before opening its screen. Start game and practice both lead to the game but set the shared
 * StaticData flags differently. Start game clears the practice flag and goes to the category
 * choice, while practice sets category 1 and the practice flag and opens GameActivity directly.
 * The other buttons open the sign list, the high scores and the about screen. The menu never
 * finishes itself, so it stays under every screen it opens and back returns here.
 */
package nl.norrania.android.bordentrainer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import nl.norrania.android.Data.StaticData;
import nl.norrania.android.Helpers.ControlsHelper;
import nl.norrania.android.Helpers.SoundHelper;

public class MainMenuActivity extends Activity {

	/* Constructors etc. */

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainmenu);
		
	    findViewById(R.id.btnStartGame).setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            /* Change image on button for touch  and sound */
	        	ControlsHelper.AddTouchStateToImageView(MainMenuActivity.this, (ImageView)v, getResources().getDrawable(R.drawable.menu_start_mouse_on));
	    		SoundHelper.PlayMP3(MainMenuActivity.this, R.raw.menu_button_sound);
	    		
	            /* Start the next screen */
	    		StaticData.SetGamingIsPractice(false);
	
	            Intent intentGameLevelChoice = new Intent();
	            intentGameLevelChoice.setClassName(MainMenuActivity.this, GameLevelChoiceActivity.class.getName());
	            startActivity(intentGameLevelChoice);
	        }
	    });
	    findViewById(R.id.btnPractice).setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            /* Change image on button for touch  and sound */
	        	ControlsHelper.AddTouchStateToImageView(MainMenuActivity.this, (ImageView)v, getResources().getDrawable(R.drawable.menu_oefening_mouse_on));
	    		SoundHelper.PlayMP3(MainMenuActivity.this, R.raw.menu_button_sound);
	    		
	            /* Start the next screen (practice with car signs) */
	    		StaticData.SetGameCategory(1);
	    		StaticData.SetGamingIsPractice(true);
	
	            Intent intentGame = new Intent();
	            intentGame.setClassName(MainMenuActivity.this, GameActivity.class.getName());
	            startActivity(intentGame);
	        }
	    });
	    findViewById(R.id.btnImageOverview).setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            /* Change image on button for touch  and sound */
	        	ControlsHelper.AddTouchStateToImageView(MainMenuActivity.this, (ImageView)v, getResources().getDrawable(R.drawable.menu_borden_mouse_on));
	    		SoundHelper.PlayMP3(MainMenuActivity.this, R.raw.menu_button_sound);
	    		
	            /* Start the next screen */
	            Intent intentListActivity = new Intent();
	            // No import names ListActivity, so this resolves to the class of that name in this
	            // package.
	            intentListActivity.setClassName(MainMenuActivity.this, ListActivity.class.getName());
	            startActivity(intentListActivity);
	        }
	    });
	    findViewById(R.id.btnHighScores).setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            /* Change image on button for touch  and sound */
	        	ControlsHelper.AddTouchStateToImageView(MainMenuActivity.this, (ImageView)v, getResources().getDrawable(R.drawable.menu_highscores_mouse_on));
	    		SoundHelper.PlayMP3(MainMenuActivity.this, R.raw.menu_button_sound);
	    		
	            /* Start the next screen */
	            Intent intentHighscoresActivity = new Intent();
	            intentHighscoresActivity.setClassName(MainMenuActivity.this, HighscoresActivity.class.getName());
	            startActivity(intentHighscoresActivity);
	        }
	    });	    
	    findViewById(R.id.btnAbout).setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            /* Change image on button for touch  and sound */
	        	ControlsHelper.AddTouchStateToImageView(MainMenuActivity.this, (ImageView)v, getResources().getDrawable(R.drawable.menu_over_mouse_on));
	    		SoundHelper.PlayMP3(MainMenuActivity.this, R.raw.menu_button_sound);
	    		
	            /* Start the next screen */
	            Intent intentAboutActivity = new Intent();
	            intentAboutActivity.setClassName(MainMenuActivity.this, AboutActivity.class.getName());
	            startActivity(intentAboutActivity);
	        }
	    });	    
	}

}
