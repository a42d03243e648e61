/*
 * Shows up to five stored scores in five fixed labels, with the last entry of the stored list at
 * the top.
 */
package nl.norrania.android.bordentrainer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.List;

import nl.norrania.android.Data.ScoreData;
import nl.norrania.android.Helpers.ControlsHelper;

public class HighscoresActivity extends Activity {

	/* Constructors etc */
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.highscores);
		
		ControlsHelper.SetHeader(this, getString(R.string.highscores_title), R.id.highscoresHeader);
		
		showScores();
	}
	
	
	private void showScores() {
		// Fill empty scores
		for (int i = 0; i < 5; i++) {
			showScore(-1, i);
		}
		// Show the stored scores in reverse order
		List<Integer> scores = ScoreData.GetScores(this);
		// Walks the list backwards while order counts up. Scores [10, 20, 30] put 30 in label 1,
		// 20 in label 2 and 10 in label 3, while labels 4 and 5 stay "-".
		for (int i = (scores.size() - 1), order = 0; i >= 0; i--, order++) {
			showScore(scores.get(i), order);
		}
	}
	
	private void showScore(int score, int order) {
		// Get label
		TextView lbl = getLabel(order);
        // Negative values, including the -1 placeholder, show as "-", while zero counts as a real
        // score and is printed.
        if (score >= 0) {
        	lbl.setText(String.format("%s", score));
        }
        else {
        	lbl.setText("-");
        }
	}
	
	private TextView getLabel(int order) {
		switch (order) {
			case 0: return (TextView)findViewById(R.id.lblScore1);
			case 1: return (TextView)findViewById(R.id.lblScore2);
			case 2: return (TextView)findViewById(R.id.lblScore3);
			case 3: return (TextView)findViewById(R.id.lblScore4);
			case 4: return (TextView)findViewById(R.id.lblScore5);
		}
		// Only orders 0 to 4 have a label, and any other order gives null.
		return null;
	}

}
