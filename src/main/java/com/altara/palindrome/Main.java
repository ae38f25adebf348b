package com.altara.palindrome;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/**
 * Game screen. Tiles show random digits; tapped in order they build Main.palindrome, which is
 * judged once it has levelChar characters. The level ends when the score reaches levelScore or the
 * clock runs out, and Status then shows the result.
 */
public class Main extends Activity {

	public static int unlockedLevel = 0;
	public static int bestScore;
	public static int startScore;
	public static int totalScore;
	public static int totalComplexity;
	public static int currentScore;
	public static int timeLeft;
	public static int progressTime;
	public static int currentLevel = 1;
	public static int levelChar;
	public static int levelPlay;
	public static int levelType;
	public static int levelTime;
	public static int levelSpeed;
	public static int levelScore;
	public static int gridSize;
	public static int gridColumns;
	public static int timeRemaining;
	public static String palindrome = "";

	final Random random = new Random();
	Handler clockHandler = new Handler();
	Runnable clockRunnable = new MainClockRunnable(this);
	private AudioManager audioManager;
	private LinearLayout mainLayout;
	/** The clock this attempt started with, given back to levelTime so Retry plays it again. */
	private int startTime;

	private void setupBackground() {

		mainLayout = (LinearLayout) findViewById(R.id.LMain);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			mainLayout.setBackground(new BitmapDrawable(getResources(), Dash.background));
		} else {
			mainLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), Dash.background));
		}

	}

	private void setupTiles(Typeface font) {

		GridLayout grid = (GridLayout) findViewById(R.id.grdTiles);
		int size = getResources().getDisplayMetrics().widthPixels / gridColumns;

		grid.setColumnCount(gridColumns);

		for (int tile = 0; tile < gridSize; tile++) {
			Button button = new Button(this);
			button.setMinWidth(0);
			button.setMinimumWidth(0);
			button.setTypeface(font);
			button.setText(String.valueOf(random.nextInt(10)));
			button.setOnClickListener(new MainTileClickListener(this));
			GridLayout.LayoutParams params = new GridLayout.LayoutParams();
			params.width = size;
			params.height = size;
			grid.addView(button, params);
		}

	}

	/**
	 * Adds the tile's digit to the palindrome and gives the tile a new one.
	 */
	public void tapTile(Button tile) {

		palindrome += tile.getText();
		tile.setText(String.valueOf(random.nextInt(10)));

		if (palindrome.length() >= levelChar) judgePalindrome();

		updateScreen();
	}

	/**
	 * A palindrome scores its value, 10 times the sum of its digits, plus its complexity, 100
	 * times its number of different characters when it has two or more. Either way the next one
	 * starts empty.
	 */
	void judgePalindrome() {

		if (palindrome.equals(new StringBuilder(palindrome).reverse().toString())) {

			int value = 0;
			Set<Character> characters = new HashSet<Character>();

			for (char character : palindrome.toCharArray()) {
				value += (character - '0') * 10;
				characters.add(character);
			}

			int complexity = characters.size() >= 2 ? characters.size() * 100 : 0;

			totalScore += value + complexity;
			totalComplexity += complexity;
		}

		palindrome = "";

		if (totalScore >= levelScore) endLevel();
	}

	/** One second of the clock. */
	public void tick() {

		levelTime--;

		if (levelTime <= 0) {
			endLevel();
		} else {
			updateScreen();
			clockHandler.postDelayed(clockRunnable, 1000);
		}
	}

	void endLevel() {

		clockHandler.removeCallbacks(clockRunnable);

		timeRemaining = levelTime;
		levelTime = startTime;

		if (totalScore >= levelScore) Status.currentState = 3;
		else Status.currentState = 2;

		(new Handler()).post(new MainToStatusRunnable(this));
	}

	/**
	 * Stores the level in play for Dash.ResumeGame and opens the menu.
	 */
	public void pauseGame() {

		clockHandler.removeCallbacks(clockRunnable);

		SharedPreferences.Editor editor =
			getSharedPreferences("Palindrome", MODE_PRIVATE).edit();
		editor.putInt("Paused", 1);
		editor.putInt("Level", currentLevel);
		editor.putInt("TimeLeft", levelTime);
		editor.putInt("TotalScore", totalScore);
		editor.putInt("TotalComplexity", totalComplexity);
		editor.putString("Palindrome", palindrome);
		editor.commit();

		(new Handler()).post(new MainToDashRunnable(this));
	}

	void updateScreen() {

		String shown = palindrome;

		// Level play 2 hides the characters, so their order has to be memorised.
		if (levelPlay == 2) shown = shown.replaceAll(".", "*");

		((TextView) findViewById(R.id.txtLevel)).setText("Level " + currentLevel);
		((TextView) findViewById(R.id.txtClock)).setText("Clock Time: " + levelTime);
		((TextView) findViewById(R.id.txtScore)).setText("Score: " + totalScore + " / " + levelScore);
		((TextView) findViewById(R.id.txtPalindrome)).setText(shown);
	}

	@Override
	public void onBackPressed() {
		pauseGame();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		setupBackground();

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		SharedPreferences sharedValues = getSharedPreferences("Palindrome", MODE_PRIVATE);

		// A paused level carries on with the score and palindrome that Dash.ResumeGame restored.
		if (sharedValues.getInt("Paused", 0) == 1) {
			SharedPreferences.Editor editor = sharedValues.edit();
			editor.putInt("Paused", 0);
			editor.commit();
		} else {
			palindrome = "";
		}

		startTime = levelTime;

		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Quintessential-Regular.ttf");
		Typeface fontScript = Typeface.createFromAsset(getAssets(), "fonts/GreatVibes-Regular.ttf");

		TextView txtLevel = (TextView) findViewById(R.id.txtLevel);
		txtLevel.setTypeface(fontScript);
		txtLevel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
		((TextView) findViewById(R.id.txtClock)).setTypeface(font);
		((TextView) findViewById(R.id.txtScore)).setTypeface(font);
		TextView txtPalindrome = (TextView) findViewById(R.id.txtPalindrome);
		txtPalindrome.setTypeface(font);
		txtPalindrome.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);

		setupTiles(font);
		updateScreen();

		clockHandler.postDelayed(clockRunnable, 1000);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		switch (keyCode) {

		case KeyEvent.KEYCODE_VOLUME_UP:
			audioManager.adjustStreamVolume(
					AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI);
			handled = true;
			break;

		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audioManager.adjustStreamVolume(
					AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI);
			handled = true;
			break;

		// Back and Menu both pause the level.
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_MENU:
			pauseGame();
			handled = true;
			break;

		default:
			break;
		}

		return handled;
	}

	@Override
	protected void onStop() {

		// Any stop ends this activity, as on the other screens.
		finish();

		clockHandler.removeCallbacks(clockRunnable);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			mainLayout.setBackground(null);
		} else {
			mainLayout.setBackgroundDrawable(null);
		}

		super.onStop();
	}

}
