/*
 * Lets the player pick one of four sign or symbol categories and then starts the game with that
 * choice. Each of the four image buttons shows a touch state and calls startGame with a fixed
 * category number from 1 to 4. That number is stored in StaticData before GameActivity is
 * launched, because the intent itself carries no extras. When the window gains focus, the two
 * button containers are pushed down by fixed fractions of the screen height.
 */
package nl.norrania.android.bordentrainer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import nl.norrania.android.Data.StaticData;
import nl.norrania.android.Helpers.ControlsHelper;
import nl.norrania.android.Helpers.SoundHelper;

public class GameLevelChoiceActivity extends Activity {

	
	/* Constructors etc */
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gamelevelchoice);
		
		ControlsHelper.SetHeader(this, getString(R.string.gamelevelchoice_title), R.id.gamelevelchoiceHeader);
		 
		
	    // The category numbers passed below are 1 for car signs, 2 for bike signs, 3 for car
	    // symbols and 4 for truck symbols, and SetGameCategory receives these same values.
	    findViewById(R.id.btnStartGameCar).setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            /* Change image on button for touch */
	        	ControlsHelper.AddTouchStateToImageView(GameLevelChoiceActivity.this, (ImageView)v);
	    		
	            /* Start the game (car signs) */
	            startGame(1);
	        }
	    });
	    findViewById(R.id.btnStartGameBike).setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            /* Change image on button for touch */
	        	ControlsHelper.AddTouchStateToImageView(GameLevelChoiceActivity.this, (ImageView)v);
	    		
	            /* Start the game (bike signs) */
	            startGame(2);
	        }
	    });
	    findViewById(R.id.btnStartGameSymbolsCar).setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            /* Change image on button for touch */
	        	ControlsHelper.AddTouchStateToImageView(GameLevelChoiceActivity.this, (ImageView)v);
	    		
	            /* Start the game (car symbols) */
	            startGame(3);
	        }
	    });
	    findViewById(R.id.btnStartGameSymbolsTruck).setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            /* Change image on button for touch */
	        	ControlsHelper.AddTouchStateToImageView(GameLevelChoiceActivity.this, (ImageView)v);
	    		
	            /* Start the game (truck symbols) */
	            startGame(4);
	        }
	    });
	}
	
	
	/* Events */
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Position the containers relative to the screen height
		
		if (hasFocus) {
			// Find the container
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// This runs on every focus gain, not only the first, so the margins are recomputed
			// whenever the screen comes back. The signs container starts at 18% of the display
			// height, so an 800 px tall display gives a top margin of 144 px.
			RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) findViewById(R.id.containerSigns).getLayoutParams();
	        relativeParams.topMargin = (int) (display.getHeight()*0.18);
	        findViewById(R.id.containerSigns).setLayoutParams(relativeParams);
	        
	        relativeParams = (RelativeLayout.LayoutParams) findViewById(R.id.containerSymbols).getLayoutParams();
	        // The symbols container starts at 56% of the height, which is 448 px on the same
	        // display; the int cast drops any fraction.
	        relativeParams.topMargin = (int) (display.getHeight()*0.56);
	        findViewById(R.id.containerSymbols).setLayoutParams(relativeParams);
		}
	}
	 
	
	
	/* Actions */
	
	private void startGame(int gameCategory) {
		SoundHelper.PlayMP3(this, R.raw.menu_button_sound);
		// The category must be stored before GameActivity starts, since this static value is the
		// only way the choice reaches it.
		StaticData.SetGameCategory(gameCategory);
		
    	Intent intentGame = new Intent();
        intentGame.setClassName(this, GameActivity.class.getName());
        startActivity(intentGame);
        
        // Finishing removes this screen from the back stack, so backing out of the game skips the
        // category choice and returns to the screen that opened it.
        finish();
	}

}
