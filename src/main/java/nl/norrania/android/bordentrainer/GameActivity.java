/*
 * Runs one round of a picture-matching quiz on a 3x3 grid of image buttons, where a description
 * names one of the nine shown items and the player taps the matching image.
 * StaticData.GetGamingIsPractice() picks the mode: a timed game with a countdown, time-based
 * points, a traffic-light score meter and a highscore entry, or a practice round of a fixed number
 * of questions scored one point per correct answer. After the first window focus, positionControls
 * sizes the grid and startGame fills it through initImages and asks a question through
 * setGameItem. Each tap goes through checkGameItem and the showResultImage animation, whose
 * callback replaces the image and asks the next question. The countdown finish or the last
 * practice answer calls stopGame, which shows the results panel. The fields score, startTime,
 * scoreMeterStartTime and gameIsRunning are shared by all of these steps, and gameIsRunning guards
 * every callback.
 */
package nl.norrania.android.bordentrainer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler.Callback;
import android.os.Message;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Random;

import nl.norrania.android.Data.DataHelper;
import nl.norrania.android.Data.ScoreData;
import nl.norrania.android.Data.StaticData;
import nl.norrania.android.Helpers.ControlsHelper;
import nl.norrania.android.Helpers.ImageHelper;
import nl.norrania.android.Helpers.SettingsHelper;
import nl.norrania.android.Helpers.SharingHelper;
import nl.norrania.android.Helpers.SoundHelper;
import nl.norrania.android.Model.ImageItem;

public class GameActivity extends Activity {

	/**
	 * Queue of shuffled items not yet placed on the grid; setImage takes items from its head and
	 * checkImageList refills it when it is empty.
	 */
	private List<ImageItem> imageList;
	private TextView lblDescription;
	private TextView lblScore;
	/**
	 * In a timed game this is the sum of time-based points, including failure points; in practice
	 * it is the count of correct answers.
	 */
	private int score = 0;
	/**
	 * Number of the practice question on screen, starting at 1 in startGame; it passes the
	 * practice count only when the round ends.
	 */
	private int practicedCount = 0;

	/**
	 * False before the first start, after stopGame and while paused, so late taps, timer ticks and
	 * animation callbacks do nothing then.
	 */
	private boolean gameIsRunning = false;
	/**
	 * Moment the current question appeared, set by setGameItem; the time elapsed since then
	 * decides both the points and the traffic-light colour.
	 */
	private long scoreMeterStartTime;
	private ImageView imgTrafficRed;
	private ImageView imgTrafficOrange;
	private ImageView imgTrafficGreen;
	private CountDownTimer timer;
	/**
	 * Start of the timed game; remaining time and progress are measured from it, and onResume
	 * moves it forward by the length of a pause.
	 */
	private long startTime;
	private long pauseTime;
	private boolean gameIsPaused = false;
	private ImageView imgProgressBar;
	private ImageView imgProgressBarBg;
	private ImageView imgSuccess;
	private ImageView imgError;
	/**
	 * Set on the first window focus so the grid is laid out and the game started once only.
	 */
	private boolean isLoaded;
	/**
	 * Inner gap in pixels on each side of the progress filler inside its background.
	 */
	private static int ProgressBarMargin = 3;
	private ImageView btnHighscores;
	private ImageView btnNewGame;
	private ImageView btnStopGame;
	private ImageView btnMuteSound;
	private ImageView btnShareFacebook;
	private ImageView btnShareTwitter;

	// results
	private TextView lblResults;
	private View resultsModalView;
	private RelativeLayout viewResults;

	private RelativeLayout layoutButtons;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);

		layoutButtons = (RelativeLayout) this.findViewById(R.id.gamebuttons);

		lblDescription = (TextView) this.findViewById(R.id.lblDescription);
		lblScore = (TextView) this.findViewById(R.id.lblScore);
		imgTrafficRed = (ImageView) this.findViewById(R.id.gameTrafficLightRed);
		imgTrafficOrange = (ImageView) this.findViewById(R.id.gameTrafficLightOrange);
		imgTrafficGreen = (ImageView) this.findViewById(R.id.gameTrafficLightGreen);
		imgProgressBarBg = (ImageView) this.findViewById(R.id.gameProgressBg);
		imgProgressBar = (ImageView) this.findViewById(R.id.gameProgressFiller);
		imgSuccess = (ImageView) this.findViewById(R.id.imgSuccess);
		imgError = (ImageView) this.findViewById(R.id.imgError);

		resultsModalView = this.findViewById(R.id.resultsModalView);
		viewResults = (RelativeLayout) this.findViewById(R.id.viewResults);
		lblResults = (TextView) this.findViewById(R.id.lblResults);

		btnShareFacebook = (ImageView) this.findViewById(R.id.btnShareFacebook);
		btnShareTwitter = (ImageView) this.findViewById(R.id.btnShareTwitter);

		btnNewGame = (ImageView) this.findViewById(R.id.btnNewGame);
		btnHighscores = (ImageView) this.findViewById(R.id.btnHighscores);
		btnStopGame = (ImageView) this.findViewById(R.id.btnStopGame);
		btnMuteSound = (ImageView) this.findViewById(R.id.btnMuteSound);

		// Sharing is offered only in timed games, and only where the helper reports the service as
		// available; otherwise the button is disabled and shows the greyed icon.
		if (StaticData.GetGamingIsPractice() || !SharingHelper.IsSharingAvailable(this, SharingHelper.SharingType.Facebook)) {
			btnShareFacebook.setEnabled(false);
			btnShareFacebook.setBackgroundResource(R.drawable.facebook_disabled);
		}
		if (StaticData.GetGamingIsPractice() || !SharingHelper.IsSharingAvailable(this, SharingHelper.SharingType.Twitter)) {
			btnShareTwitter.setEnabled(false);
			btnShareTwitter.setBackgroundResource(R.drawable.twitter_disabled);
		}

		// hide score meter during practice
		this.findViewById(R.id.gameTrafficContainer).setVisibility(StaticData.GetGamingIsPractice() ? View.GONE : View.VISIBLE);

		// hide mutebutton during practice
		btnMuteSound.setVisibility(!StaticData.GetGamingIsPractice() ? View.VISIBLE : View.GONE);

		// change timer for practice
		if (StaticData.GetGamingIsPractice()) {
			imgProgressBar.setImageResource(R.drawable.timer_filler_blue);
		}

		TextView lblScoreText = (TextView) this.findViewById(R.id.lblScoreText);
		if (StaticData.GetGamingIsPractice()) {
			// In practice the score caption includes the number of questions in the round.
			lblScoreText.setText(String.format(this.getString(R.string.game_score_label_practice), String.valueOf(SettingsHelper.GetGamePracticeCount())));
		} else {
			lblScoreText.setText(R.string.game_score_label);
		}

		this.setMuteSoundButton();

		btnMuteSound.setOnClickListener(btnMuteSound_Click);
		btnShareFacebook.setOnClickListener(btnShareFacebook_Click);
		btnShareTwitter.setOnClickListener(btnShareTwitter_Click);
		btnNewGame.setOnClickListener(btnNewGame_Click);
		btnHighscores.setOnClickListener(btnHighscores_Click);
		btnStopGame.setOnClickListener(btnStop_Click);

		// All nine grid cells share one click handler; the system click sound is turned off so
		// only the game's own answer sounds play.
		for (int i = 0; i < 9; i++) {
			ImageView button = getImage(i);
			button.setSoundEffectsEnabled(false);
			button.setOnClickListener(btnImage_Click);
		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// View sizes are zero until the window has been laid out, so positioning and the first
		// start wait for focus; isLoaded keeps them from repeating whenever focus returns, for
		// example after the About screen.
		if (hasFocus && !isLoaded) {
			isLoaded = true;
			positionControls();
			startGame();
		}
	}

	@Override
	protected void onPause() {
		// Stops the countdown while the activity is not in front; onResume lets the game go on.
		gameIsPaused = gameIsRunning;
		// Kept so onResume can add the time away to both clocks.
		pauseTime = System.currentTimeMillis();
		gameIsRunning = false;
		stopTimer();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (gameIsPaused) {
			// The time away counts neither for the game nor for the open question.
			long pausedTime = System.currentTimeMillis() - pauseTime;
			startTime += pausedTime;
			scoreMeterStartTime += pausedTime;
			gameIsRunning = true;
			// Practice has no countdown, so only a timed game restarts its timer, which then
			// counts down only the time that is left.
			if (!StaticData.GetGamingIsPractice()) {
				startTimer();
			}
			gameIsPaused = false;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.default_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the About item is handled here; any other item goes to the base class.
		switch (item.getItemId()) {
		case (R.id.menuItemAbout):
			Intent intent = new Intent();
			intent.setClassName(this, AboutActivity.class.getName());
			startActivity(intent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void setMuteSoundButton() {
		// Reads the stored setting; called at creation and after every toggle, so the icon always
		// matches it.
		boolean isSoundMuted = SettingsHelper.GetSoundIsMuted(this);
		if (isSoundMuted) {
			btnMuteSound.setBackgroundResource(R.drawable.game_mute_on);
		} else {
			btnMuteSound.setBackgroundResource(R.drawable.game_mute_off);
		}
	}

	/**
	 * Resets the board, score and clock for a round, both on first focus and from the new-game
	 * button. initImages must fill the grid before setGameItem reads a random cell's tag, and
	 * startTime must be set before startTimer computes the remaining time.
	 */
	private void startGame() {
		imgProgressBar.setLayoutParams(getProgressBarLayoutParams(0));
		imgProgressBar.invalidate();

		lblScore.setText("0");

		imgTrafficGreen.setVisibility(View.VISIBLE);
		gameIsRunning = true;
		score = 0;
		// 1 means the first practice question is on screen.
		practicedCount = 1;

		initImages();
		if (!StaticData.GetGamingIsPractice()) {
			startTime = System.currentTimeMillis();
			startTimer();
		}
		setGameItem();
	}

	private void stopGame() {
		// A second end request, for example from a late timer callback, is ignored here.
		if (!gameIsRunning) {
			return;
		}
		this.gameIsRunning = false;
		stopTimer();

		imgProgressBar.setLayoutParams(getProgressBarLayoutParams(1));
		imgProgressBar.invalidate();
		imgTrafficGreen.setVisibility(View.GONE);
		imgTrafficOrange.setVisibility(View.GONE);
		imgTrafficRed.setVisibility(View.GONE);

		SoundHelper.PlayMP3(GameActivity.this, R.raw.end_game);

		Boolean isHighscore = false;
		// Only a timed game with a positive score is offered to the highscore list.
		if (!StaticData.GetGamingIsPractice() && score > 0) {
			isHighscore = ScoreData.AddScore(this, score);
		}
		showResults(isHighscore);
	}

	private void checkGameItem(final ImageView button) {
		if (!gameIsRunning) {
			return;
		}
		// Both tags hold an item id as text, the button's set by loadImage and the description's
		// by setGameItem, so a match means the tapped image is the asked item.
		String imageIdTagValue = (String) button.getTag();
		String gameItemId = (String) lblDescription.getTag();
		if (imageIdTagValue.equalsIgnoreCase(gameItemId)) {

			if (!StaticData.GetGamingIsPractice()) {
				// calculate new score
				// Points depend on answer time against the two score meter limits. With limits of
				// 2 s and 4 s, an answer after 3.1 s earns the orange points and one after exactly
				// 4 s earns the red points.
				double secondsElapsed = (System.currentTimeMillis() - scoreMeterStartTime) / 1000d;
				int addToScore;
				if (secondsElapsed < SettingsHelper.GetScoreMeterGreenMaxTime()) {
					addToScore = SettingsHelper.GetScoreMeterGreenPoints();
				} else if (secondsElapsed < SettingsHelper.GetScoreMeterOrangeMaxTime()) {
					addToScore = SettingsHelper.GetScoreMeterOrangePoints();
				} else {
					addToScore = SettingsHelper.GetScoreMeterRedPoints();
				}
				score += addToScore;
			} else {
				score++;
			}

			showScore();
			SoundHelper.PlayMP3(this, R.raw.success);
			// Runs after the result animation: a timed game replaces only the tapped cell and asks
			// a new question, while practice moves on through practiceQuestionAnswered, which also
			// ends the round after the last question.
			showResultImage(button, true, new Callback() {

				@Override
				public boolean handleMessage(Message arg0) {
					if (!StaticData.GetGamingIsPractice()) {
						int index = getImageIndex(button);
						GameActivity.this.setImage(index);
						GameActivity.this.setGameItem();
					} else {
						GameActivity.this.practiceQuestionAnswered(button);
					}
					return false;

				}
			});

		} else {

			// A wrong tap in a timed game adds the configured failure points and keeps the same
			// question and images, so the player can try again; in practice a wrong tap still
			// moves on to the next question.
			if (!StaticData.GetGamingIsPractice()) {
				score += SettingsHelper.GetScoreMeterFailurePoints();
				showScore();
			}

			SoundHelper.PlayMP3(this, R.raw.error);
			showResultImage(button, false, new Callback() {

				@Override
				public boolean handleMessage(Message arg0) {
					if (StaticData.GetGamingIsPractice()) {
						GameActivity.this.practiceQuestionAnswered(button);
					}
					return false;
				}
			});

		}
	}

	private void showResults(boolean isHighscore) {
		// Timed games show the bare score; practice shows correct answers against the practice
		// count, for example 7 and 10 formatted into the practice results string.
		if (!StaticData.GetGamingIsPractice()) {
			lblResults.setText(String.format("%s", score));
		} else {
			lblResults.setText(String.format(getString(R.string.game_score_results_practice), String.valueOf(score),
					String.valueOf(SettingsHelper.GetGamePracticeCount())));
		}

		resultsModalView.setVisibility(View.VISIBLE);
		viewResults.setVisibility(View.VISIBLE);

		// The panel grows from nothing to full size around its centre over 300 ms, and fill-after
		// keeps it at full size.
		ScaleAnimation anim = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(300);
		anim.setFillAfter(true);
		viewResults.startAnimation(anim);
	}

	private void showScore() {
		lblScore.setText(String.format("%s", score));
	}

	private void startTimer() {
		this.stopTimer(); // zorg dat huidige timer gestopt is.

		// Counts down the time the game has left: all of it in a new game, less the time played in
		// a resumed one.
		long timeInMilliSeconds = SettingsHelper.GetGameTime() * 1000 - (System.currentTimeMillis() - startTime);
		// Ticks every 200 ms drive timerElapsed for the progress bar and lights, and onFinish ends
		// the game. With a 60 s game resumed after 15 s of play, it counts down 45000 ms.
		timer = new CountDownTimer(timeInMilliSeconds, 200) {
			@Override
			public void onTick(long millisUntilFinished) {
				timerElapsed(false);
			}

			@Override
			public void onFinish() {
				timerElapsed(true);
			}
		};

		timer.start();
	}

	private void stopTimer() {
		// Does nothing when no timer exists; clearing the field lets onPause, stopGame and
		// startTimer call this in any order.
		if (timer != null) {
			try {
				timer.cancel();
			} catch (Exception ex) {
			}
			timer = null;
		}
	}

	private void timerElapsed(boolean timerFinished) {
		// Runs for each tick and at the finish; a tick arriving after the game has stopped or
		// paused is dropped here.
		if (!gameIsRunning) {
			return;
		}

		long now = System.currentTimeMillis();
		float secondsElapsed = (now - startTime) / 1000f;
		if (timerFinished) {
			stopGame();
		} else {
			// update progressbar
			float progress = secondsElapsed / SettingsHelper.GetGameTime();
			// Progress is the played share of the game time, for example 30 s of a 60 s game gives
			// 0.5, which is half the filler width.
			RelativeLayout.LayoutParams params = getProgressBarLayoutParams(progress);
			imgProgressBar.setLayoutParams(params);

			// change color of traffic light
			float secondsElapsedAnswer = (now - scoreMeterStartTime) / 1000f;
			// Uses the same limits as the scoring in checkGameItem, so the light shows which
			// points a correct answer would earn right now.
			if (secondsElapsedAnswer < SettingsHelper.GetScoreMeterGreenMaxTime()) {
				imgTrafficGreen.setVisibility(View.VISIBLE);
				imgTrafficOrange.setVisibility(View.GONE);
				imgTrafficRed.setVisibility(View.GONE);
			} else if (secondsElapsedAnswer < SettingsHelper.GetScoreMeterOrangeMaxTime()) {
				imgTrafficGreen.setVisibility(View.GONE);
				imgTrafficOrange.setVisibility(View.VISIBLE);
				imgTrafficRed.setVisibility(View.GONE);
			} else {
				imgTrafficGreen.setVisibility(View.GONE);
				imgTrafficOrange.setVisibility(View.GONE);
				imgTrafficRed.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Called after every practice answer, right or wrong. With 10 questions, answering the first
	 * raises practicedCount to 2 and fills the bar to 1/10; answering the tenth raises it to 11,
	 * which ends the round.
	 */
	private void practiceQuestionAnswered(ImageView button) {

		if (!gameIsRunning) {
			return;
		}

		practicedCount++;
		if (practicedCount > SettingsHelper.GetGamePracticeCount()) {
			stopGame();
			return;
		}

		float progress = (float) (practicedCount - 1) / SettingsHelper.GetGamePracticeCount();
		RelativeLayout.LayoutParams params = getProgressBarLayoutParams(progress);
		imgProgressBar.setLayoutParams(params);

		int index = getImageIndex(button);
		this.setImage(index);
		setGameItem();

	}

	/**
	 * Changes and returns the filler's own layout params, scaling the inner width of the
	 * background as set in its layout params, not its measured width. With a background width of
	 * 306 and a margin of 3, the inner width is 300, so 0.5 gives 150 pixels, truncated to an int.
	 */
	private RelativeLayout.LayoutParams getProgressBarLayoutParams(float percentage) {

		int margin = ProgressBarMargin;
		int totalWidth = imgProgressBarBg.getLayoutParams().width;
		float width = (totalWidth - (2 * margin)) * percentage;

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgProgressBar.getLayoutParams();
		params.leftMargin = margin;
		params.width = (int) width;
		return params;
	}

	private void showResultImage(final ImageView button, final boolean success, final Callback callback) {
		// Covers the tapped cell with the tick or cross by giving the overlay that button's layout
		// params, and hides the button meanwhile. Two chained scale animations run with their
		// pivot at pixel 50,50: a grow to 120% over 300 ms, then a settle to 100% over 100 ms.
		// Only after both does the overlay hide, every hidden grid cell reappear and the callback
		// run, so the follow-up steps wait for the animation.
		final ImageView imgResult = success ? imgSuccess : imgError;

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
		imgResult.setLayoutParams(params);
		imgResult.bringToFront();
		imgResult.setVisibility(View.VISIBLE);

		button.setVisibility(View.GONE);

		ScaleAnimation anim = new ScaleAnimation(0f, 1.2f, 0f, 1.2f, 50f, 50f);
		anim.setDuration(300);
		anim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				ScaleAnimation settleAnim = new ScaleAnimation(1.2f, 1f, 1.2f, 1f, 50f, 50f);
				settleAnim.setDuration(100);
				settleAnim.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation arg0) {
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						imgResult.setVisibility(View.GONE);
						for (int i = 0; i < 9; i++) {
							ImageView view = getImage(i);
							if (view.getVisibility() == View.GONE) {
								view.setVisibility(View.VISIBLE);
							}
						}
						layoutButtons.invalidate();
						if (callback != null) {
							callback.handleMessage(null);
						}

					}
				});

				imgResult.startAnimation(settleAnim);

			}
		});

		imgResult.startAnimation(anim);
	}

	private void setGameItem() {
		// Picks one of the nine cells, so the question always names an item currently on the grid.
		// The cell's tag is looked up in the current item set to get the name. The description's
		// tag keeps the id for checkGameItem, and the answer clock restarts here.
		Random rand = new Random();
		int random = rand.nextInt(9);
		ImageView randomItem = getImage(random);
		int randomImageItemId = Integer.valueOf(randomItem.getTag().toString());

		List<ImageItem> allImageItems = new StaticData(this).GetCurrentImageItems();
		ImageItem randomImageItem = DataHelper.GetImageItem(allImageItems, randomImageItemId);

		lblDescription.setText(randomImageItem.Name);
		lblDescription.setTag(String.format("%s", randomImageItem.ImageItemId));
		scoreMeterStartTime = System.currentTimeMillis();
	}

	private void initImages() {
		// Shuffles the current item set and fills cells 0 to 8 from its head, leaving the rest
		// queued for later replacements.
		StaticData staticData = new StaticData(this);

		List<ImageItem> list = staticData.GetCurrentImageItems();
		this.imageList = DataHelper.GetRandomSortedList(list);
		for (int i = 0; i < 9; i++) {
			setImage(i);
		}
	}

	private void setImage(int index) {
		// Takes the head of the queue for the given cell and removes it, so each queued item is
		// shown once before the queue is refilled.
		this.checkImageList();
		ImageItem imageItem = this.imageList.get(0);
		this.loadImage(imageItem, index);
		this.imageList.remove(0);
	}

	private void loadImage(ImageItem imageItem, int imageViewIndex) {
		// Images are read from the App folder of the assets. The tag set below is the item id as
		// text, which the matching, question and refill code parse back.
		final String assetPath = "App/" + imageItem.ImageFileName;
		Bitmap btm = ImageHelper.GetBitmapFromAsset(this, assetPath);

		ImageView button = getImage(imageViewIndex);
		button.setImageBitmap(btm);
		button.setTag(String.format("%s", imageItem.ImageItemId));
	}

	private void checkImageList() {
		// Refills an empty queue with a fresh shuffle minus the nine ids currently on the grid, so
		// a replacement never duplicates a visible item. With 30 items, the refill holds the 21
		// that are not on screen.
		if (this.imageList.size() == 0) {
			StaticData staticData = new StaticData(this);
			this.imageList = DataHelper.GetRandomSortedList(staticData.GetCurrentImageItems());

			for (int i = 0; i < 9; i++) {
				Object buttonTag = getImage(i).getTag();
				int imageItemId = Integer.valueOf(buttonTag.toString());
				DataHelper.RemoveFromList(this.imageList, imageItemId);
			}
		}
	}

	private void positionControls() {

		// Sizes the grid from the container's laid-out width. A width of 600 gives a margin of 30
		// and a side of (600 - 120) / 3 = 160; cell x = 1 then starts at 30 * 2 + 160 = 220,
		// leaving 30 pixels after the last cell.
		int containerWidth = layoutButtons.getWidth();
		View practiceTrafficContainer = findViewById(R.id.gameTrafficContainer);
		int extraMargin = practiceTrafficContainer.getLeft();

		// In practice the grid and the progress layout move left to the traffic container's left
		// position, and the grid width grows by the distance moved.
		if (StaticData.GetGamingIsPractice()) {
			containerWidth = containerWidth + layoutButtons.getLeft() - extraMargin;
			RelativeLayout.LayoutParams layoutButtonsParams = (RelativeLayout.LayoutParams) layoutButtons.getLayoutParams();
			layoutButtonsParams.leftMargin = extraMargin;

			View practiceProgressLayout = findViewById(R.id.gameProgressLayout);
			RelativeLayout.LayoutParams layoutProgressParams = (RelativeLayout.LayoutParams) practiceProgressLayout.getLayoutParams();
			layoutProgressParams.leftMargin = extraMargin;
		}

		// spacing between the 3x3 image grid cells is 5% of the container width
		int margin = (int) (containerWidth * 0.05f);
		int totalSpace = margin * 4;
		int side = (containerWidth - totalSpace) / 3;

		int index = 0;
		for (int y = 0; y < 3; y++) {
			for (int x = 0; x < 3; x++) {
				ImageView image = getImage(index);
				if (image == null) {
					return;
				}
				RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) image.getLayoutParams();
				param.leftMargin = (margin * (x + 1)) + (side * x);
				param.topMargin = (margin * (y + 1)) + (side * y);
				param.width = side;
				param.height = side;
				index++;
			}
		}

	}

	/**
	 * Index y * 3 + x in row-major order, matching positionControls; any index outside 0 to 8
	 * gives null.
	 */
	private ImageView getImage(int index) {
		ImageView image = null;
		switch (index) {
		case 0:
			image = (ImageView) this.findViewById(R.id.iconButton1);
			break;
		case 1:
			image = (ImageView) this.findViewById(R.id.iconButton2);
			break;
		case 2:
			image = (ImageView) this.findViewById(R.id.iconButton3);
			break;
		case 3:
			image = (ImageView) this.findViewById(R.id.iconButton4);
			break;
		case 4:
			image = (ImageView) this.findViewById(R.id.iconButton5);
			break;
		case 5:
			image = (ImageView) this.findViewById(R.id.iconButton6);
			break;
		case 6:
			image = (ImageView) this.findViewById(R.id.iconButton7);
			break;
		case 7:
			image = (ImageView) this.findViewById(R.id.iconButton8);
			break;
		case 8:
			image = (ImageView) this.findViewById(R.id.iconButton9);
			break;
		}

		return image;
	}

	/**
	 * Reverse of getImage by identity comparison; a view that is not a grid cell gives -1.
	 */
	private int getImageIndex(final ImageView button) {
		if (button == this.findViewById(R.id.iconButton1)) {
			return 0;
		} else if (button == this.findViewById(R.id.iconButton2)) {
			return 1;
		} else if (button == this.findViewById(R.id.iconButton3)) {
			return 2;
		} else if (button == this.findViewById(R.id.iconButton4)) {
			return 3;
		} else if (button == this.findViewById(R.id.iconButton5)) {
			return 4;
		} else if (button == this.findViewById(R.id.iconButton6)) {
			return 5;
		} else if (button == this.findViewById(R.id.iconButton7)) {
			return 6;
		} else if (button == this.findViewById(R.id.iconButton8)) {
			return 7;
		} else if (button == this.findViewById(R.id.iconButton9)) {
			return 8;
		}

		return -1;
	}

	private OnClickListener btnImage_Click = new OnClickListener() {
		@Override
		public void onClick(View v) {
			checkGameItem((ImageView) v);
		}
	};

	/**
	 * Shares the current score formatted into the social media text.
	 */
	private OnClickListener btnShareFacebook_Click = new OnClickListener() {
		@Override
		public void onClick(View view) {
			ControlsHelper.AddTouchStateToImageView(GameActivity.this, (ImageView) view);
			SharingHelper.ShareText(GameActivity.this, SharingHelper.SharingType.Facebook, String.format(GameActivity.this.getString(R.string.socialmedia_text), String.valueOf(score)));
		}
	};

	private OnClickListener btnShareTwitter_Click = new OnClickListener() {
		@Override
		public void onClick(View view) {
			ControlsHelper.AddTouchStateToImageView(GameActivity.this, (ImageView) view);
			SharingHelper.ShareText(GameActivity.this, SharingHelper.SharingType.Twitter, String.format(GameActivity.this.getString(R.string.socialmedia_text), String.valueOf(score)));
		}
	};

	/**
	 * Shrinks the results panel away before hiding it and the modal background, so the new round
	 * starts only after the animation ends.
	 */
	private OnClickListener btnNewGame_Click = new OnClickListener() {
		@Override
		public void onClick(final View view) {
			ControlsHelper.AddTouchStateToImageView(GameActivity.this, (ImageView) view);

			ScaleAnimation anim = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			anim.setDuration(300);
			anim.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					viewResults.setVisibility(View.GONE);
					resultsModalView.setVisibility(View.GONE);
					startGame();
				}
			});

			viewResults.startAnimation(anim);

		}
	};

	/**
	 * Opens the highscores and closes this game, so going back does not return to the finished
	 * round.
	 */
	private OnClickListener btnHighscores_Click = new OnClickListener() {
		@Override
		public void onClick(View view) {
			ControlsHelper.AddTouchStateToImageView(GameActivity.this, (ImageView) view);
			// open highscores
			Intent intent = new Intent();
			intent.setClassName(GameActivity.this, HighscoresActivity.class.getName());
			startActivity(intent);
			GameActivity.this.finish();
		}
	};

	/**
	 * Leaves the game by finishing the activity; the pause path then stops the timer.
	 */
	private OnClickListener btnStop_Click = new OnClickListener() {
		@Override
		public void onClick(View view) {
			ControlsHelper.AddTouchStateToImageView(GameActivity.this, (ImageView) view);
			GameActivity.this.finish();
		}
	};

	/**
	 * Flips the stored mute setting, then redraws the icon from the stored value.
	 */
	private OnClickListener btnMuteSound_Click = new OnClickListener() {
		@Override
		public void onClick(View view) {
			ControlsHelper.AddTouchStateToImageView(GameActivity.this, (ImageView) view);
			boolean soundIsMuted = !SettingsHelper.GetSoundIsMuted(GameActivity.this);
			SettingsHelper.SetSoundIsMuted(GameActivity.this, soundIsMuted);
			GameActivity.this.setMuteSoundButton();
		}
	};

}
