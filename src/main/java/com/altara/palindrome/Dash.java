/*
 * Runs the main menu screen. On creation it gives the layout a full-screen background, decoded
 * once into the static background bitmap that Level also draws. It then styles and animates the
 * menu buttons and gives each one a touch listener. Most button handlers read or write the
 * "Palindrome" shared preferences and the static game state in Main and Status, then change screen
 * by posting a runnable on a Handler. Back opens an exit confirmation dialog, and the volume keys
 * drive the music stream. onStop finishes the activity, releases the click player and detaches the
 * background while the static bitmap stays cached.
 */
package com.altara.palindrome;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Dash extends Activity {
	 
	/**
	 * Set in setupBackground during onCreate and cleared in onStop, so onStop relies on onCreate
	 * having assigned it.
	 */
	private LinearLayout backgroundLayout;
	private AudioManager audioManager; 
	/**
	 * Created in onCreate from the click sound and released in onStop; it is package-private, so
	 * other classes in this package can reach it.
	 */
	MediaPlayer mediaPlayer;
	private boolean started = false;
	/**
	 * Static, so the decoded and scaled background outlives this activity. setupBackground decodes
	 * it only while it is null, and Level draws the same bitmap.
	 */
	public static Bitmap background;
	
	/**
	 * Picks the BitmapFactory downsampling factor from bounds read in a decode-only pass. When the
	 * image is larger than the request on either side, each side's ratio is rounded and the
	 * smaller one wins. Example: a 2048x1536 image for a 1280x720 screen gives round(2.13)=2 and
	 * round(1.6)=2, so the factor is 2. An image no larger than the request keeps 1.
	 */
	public static int calculateInSampleSize(
		        BitmapFactory.Options options, int reqWidth, int reqHeight) {
		
		Log.w("Palindrome","CalculateInSampleSize - Started!");
		
	    // Raw height and width of image
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;

	    if (height > reqHeight || width > reqWidth) {

	        // Calculate ratios of height and width to requested height and width
	        final int heightRatio = Math.round((float) height / (float) reqHeight);
	        final int widthRatio = Math.round((float) width / (float) reqWidth);

	        // Choose the smallest ratio as inSampleSize value, this ensures both the final height
	        // and width will be greater than or equal to the requested height and width.
	        inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
	    }
	    
	    Log.w("Palindrome","CalculateInSampleSize - Finished!");

	    return inSampleSize;
	}

	/**
	 * Decodes in two passes. The first, with inJustDecodeBounds set, fills only outWidth and
	 * outHeight without allocating pixels, and those feed calculateInSampleSize. The second pass
	 * then decodes the downsampled image. The Finished log line is written before that second
	 * decode runs.
	 */
	public static Bitmap decodeSampledBitmap(Resources resources,
	        	int resourceId,int reqWidth, int reqHeight) {
		
		Log.w("Palindrome","DecodeSampledBitmapFromResource - Started!");

	    // First decode with inJustDecodeBounds=true to check dimensions
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeResource(resources, resourceId, options);

	    // Calculate inSampleSize
	    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

	    // Decode bitmap with inSampleSize set
	    options.inJustDecodeBounds = false;
	    
	    Log.w("Palindrome","DecodeSampledBitmapFromResource - Finished!");
	    
	    return BitmapFactory.decodeResource(resources, resourceId, options);

	}
	
	/**
	 * Gives the LDash layout a background sized to the display. It reuses the static bitmap when
	 * one already exists, so later calls skip the decode.
	 */
	private void setupBackground(){
		
		int currentVersion;
		
		BitmapDrawable backgroundDrawable;
		
		Log.w("Palindrome","SetupBackground - Started!");
		
		backgroundLayout = (LinearLayout) findViewById(R.id.LDash);
		
		Log.w("Palindrome","SetupBackground - Width=" + 
			getResources().getDisplayMetrics().widthPixels + " Height=" +
			getResources().getDisplayMetrics().heightPixels);
		
		if (background == null) {
			
			int backgroundImage;
			
			// Thresholds pick the resource: 1365 wide or 768 high selects medium, and the later
			// 1600-or-900 test overrides that with large. Example: 1280x800 gives medium because
			// 800 >= 768, 1920x1080 gives large, and 1024x600 stays normal.
			if (getResources().getDisplayMetrics().widthPixels >= 1365 ||
				getResources().getDisplayMetrics().heightPixels >= 768 ) {
				backgroundImage = R.raw.medium;
			}
			else {
				backgroundImage = R.raw.normal;				
			}
			
			if (getResources().getDisplayMetrics().widthPixels >= 1600 ||
				getResources().getDisplayMetrics().heightPixels >= 900 ) {
				backgroundImage = R.raw.large;
			}

							
			// The decode is only downsampled. createScaledBitmap below then stretches it with
			// filtering to exactly the display's width and height, which can change the aspect
			// ratio.
			backgroundDrawable = new BitmapDrawable(getResources(), decodeSampledBitmap(getResources(), 
				backgroundImage, getResources().getDisplayMetrics().widthPixels,
				getResources().getDisplayMetrics().heightPixels));
				
			background = backgroundDrawable.getBitmap();

			background = Bitmap.createScaledBitmap(background, 
				getResources().getDisplayMetrics().widthPixels, 
				getResources().getDisplayMetrics().heightPixels, 
				true);
		} 
		
		currentVersion = android.os.Build.VERSION.SDK_INT;
		
		Log.w("Palindrome","SetupBackground - SDK=" + currentVersion);
		// setBackground exists from API 16 (Jelly Bean), and older releases need
		// setBackgroundDrawable. Both branches wrap the shared bitmap in a fresh drawable.
		if (currentVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN){
			
			backgroundDrawable = new BitmapDrawable(getResources(), background);
			backgroundLayout.setBackground(backgroundDrawable);
		
		} else {
			
			backgroundDrawable = new BitmapDrawable(getResources(), background);
			backgroundLayout.setBackgroundDrawable(backgroundDrawable);

		}
		
		Log.w("Palindrome","SetupBackground - Finished!");
		
		System.gc();
		
	}
	
	public void About (View view) {
		openAbout();  
	}
	
	public void Exit (View view) {  
		finish();
	}
	
	public void Levels (View view) {
		openLevels();
	}
	
	/**
	 * The first tap ever takes the tutorial-play path: it sets TutorialViewed to 1 and
	 * TutorialViewPlay to 1, sets state 11 and starts the game. Later taps go straight to the
	 * level list.
	 */
	public void NewGame (View view) {  
		SharedPreferences sharedValues =
			getSharedPreferences("Palindrome", MODE_PRIVATE);

		int tutorialViewed = sharedValues.getInt("TutorialViewed", 0);
		
		SharedPreferences.Editor editor = sharedValues.edit();
        // TutorialViewPlay is reset to 0 on every call before the branch, and only the first-time
        // branch sets it back to 1.
        editor.putInt("TutorialViewPlay", 0);
        editor.commit();
        
        if (tutorialViewed == 1) {
        	openLevels();
        }
        else {
           	editor = sharedValues.edit();
            editor.putInt("TutorialViewed", 1);
            editor.putInt("TutorialViewPlay", 1);
            editor.commit();
            
            Status.currentState = 11;
            startGame();            
        }
	}
	
	public void Rate (View view) {
		// Opens this app's store page. If no activity handles the market scheme, the exception is
		// swallowed and the tap does nothing.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
        }
	}
	
	/**
	 * Restores the saved game into Main's static fields. Each read defaults to the value already
	 * in memory, so a missing key leaves that field unchanged.
	 */
	public void ResumeGame (View view) {
		
		SharedPreferences sharedValues = 
			getSharedPreferences("Palindrome", MODE_PRIVATE);
		
		Main.bestScore = 
			sharedValues.getInt("HighScore", Main.bestScore);
		// Order matters: startScore falls back to totalScore's value before the next statement
		// replaces it.
		Main.startScore = 
			sharedValues.getInt("StartScore", Main.totalScore);
		Main.totalScore = 
			sharedValues.getInt("TotalScore", Main.totalScore);
		Main.totalComplexity = 
			sharedValues.getInt("TotalComplexity", Main.totalComplexity);
		Main.currentScore = 
			sharedValues.getInt("CurrentScore", Main.currentScore);
		Main.timeLeft = 
			sharedValues.getInt("TimeLeft", Main.timeLeft);
		Main.progressTime = 
				sharedValues.getInt("ProgressTime", Main.progressTime);
		Main.currentLevel = 
			sharedValues.getInt("Level", Main.currentLevel);
		Main.levelChar = 
				sharedValues.getInt("LevelChar", Main.levelChar);
		Main.levelPlay = 
			sharedValues.getInt("LevelPlay", Main.levelPlay);
		Main.levelType = 
			sharedValues.getInt("LevelType", Main.levelType);
		// Reads the same stored TimeLeft as timeLeft.
		Main.levelTime = 
			sharedValues.getInt("TimeLeft", Main.timeLeft);
		Main.levelSpeed = 
			sharedValues.getInt("LevelSpeed", Main.levelSpeed);
		Main.levelScore = 
			sharedValues.getInt("LevelScore", Main.levelScore);
		Main.gridSize = 
			sharedValues.getInt("LevelBlocks", Main.gridSize);
		Main.gridColumns = 
			sharedValues.getInt("LevelColumn", Main.gridColumns);
		Main.palindrome = 
			sharedValues.getString("Palindrome", Main.palindrome);
		
		// Only a save flagged Paused=1 returns to the running game. Otherwise the code sets state
		// 1 and restarts play from level 1, overwriting the Level value loaded above.
		if (sharedValues.getInt("Paused", 0) == 1) {
			resumePausedGame();
		}
		else {
			Status.currentState = 1;
			Main.currentLevel = 1;
			startGame();
		}
	}
	
	/**
	 * Resets TutorialViewPlay to 0, then starts at level 1 in state 6 without touching
	 * TutorialViewed.
	 */
	public void Tutorial    (View view) { 
		
		SharedPreferences sharedValues =
				getSharedPreferences("Palindrome", MODE_PRIVATE);

		SharedPreferences.Editor editor = sharedValues.edit();
        
		editor.putInt("TutorialViewPlay", 0);
        editor.commit();
	
		Status.currentState = 6;
		Main.currentLevel = 1;
		startGame();           

	}
	
	/**
	 * Uses a fixed store id instead of getPackageName(); onCreate hides the Upgrade button.
	 */
	public void Upgrade (View view) {  
		Uri uri = Uri.parse("market://details?id=PalindromePro");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
        }
	}
	
	/**
	 * Builds a separate touch listener class for each button, passing this activity. The views
	 * must already exist, so this runs after setContentView.
	 */
	public void setupButtonListeners() {
		Button newGame = (Button) findViewById(R.id.btnNewGame);
		Button resumeGame = (Button) findViewById(R.id.btnResumeGame);
		Button about = (Button) findViewById(R.id.btnAbout);
		Button tutorial = (Button) findViewById(R.id.btnHowToPlay);
		Button upgrade = (Button) findViewById(R.id.btnUpgrade);
		Button rate = (Button) findViewById(R.id.btnRate);
		Button exit = (Button) findViewById(R.id.btnExit);
		
		newGame.setOnTouchListener(new DashNewGameSoundListener(this));
	    
		resumeGame.setOnTouchListener(new DashResumeGameSoundListener(this));

		tutorial.setOnTouchListener(new DashHowToPlaySoundListener(this));

		upgrade.setOnTouchListener(new DashUpgradeSoundListener(this));

		about.setOnTouchListener(new DashAboutSoundListener(this));

		rate.setOnTouchListener(new DashRateSoundListener(this));
  
		exit.setOnTouchListener(new DashExitSoundListener(this));
		
	}
	
	/**
	 * Cancel has no listener and only dismisses the dialog, while OK hands control to
	 * DashExitListener.
	 */
	public void confirmExit() {  
		
		System.gc();
		
        // Dialog Box Code
        new AlertDialog.Builder(this)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle("Exiting Palindrome")
            .setMessage("Are you sure you want to leave?")
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok, new DashExitListener(this)).show();
    }
	
	/**
	 * Screen changes are posted to a Handler on the calling thread's looper, so they run after the
	 * current touch or key event returns instead of inside it.
	 */
	public void resumePausedGame() {
		DashToMainRunnable dashToMainRunnable =  
			new DashToMainRunnable(this);
			
		(new Handler()).post(dashToMainRunnable);
	}
	
	public void startGame() {
		DashToStatusRunnable dashToStatusRunnable =  
			new DashToStatusRunnable(this);
			
		(new Handler()).post(dashToStatusRunnable);
	}
	
	/**
	 * Clearing Level.animateEntry before posting makes the list open with touch and click
	 * listeners instead of the timed auto-scroll.
	 */
	public void openLevels()
	{
		Level.animateEntry = false;
		
		DashToLevelRunnable dashToLevelRunnable =  
			new DashToLevelRunnable(this);
			
			(new Handler()).post(dashToLevelRunnable);
	}
	
	public void openAbout() {
		DashToAboutRunnable dashToAboutRunnable =  
			new DashToAboutRunnable(this);
			
		(new Handler()).post(dashToAboutRunnable);
	}

	@Override
	public void onAttachedToWindow() {
		    super.onAttachedToWindow();
		    // Requests a 32-bit RGBA surface for this window once it is attached.
		    getWindow().setFormat(PixelFormat.RGBA_8888);
	}
	
	@Override
	public void onBackPressed() {
		confirmExit();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
        com.b.a.c.a(this, "YOUR_API_KEY");
		
		// The layout must be set before setupBackground and the findViewById calls below, since
		// both look up views in it.
		setContentView(R.layout.activity_dash);
		
		setupBackground();
		
		ImageView banner = (ImageView) findViewById(R.id.imgDashBanner);
		banner.setVisibility(ImageView.GONE);
		
		TextView logo = (TextView) findViewById(R.id.txtPalindrome);
		Button newGame = (Button) findViewById(R.id.btnNewGame);
		Button resumeGame = (Button) findViewById(R.id.btnResumeGame);
		Button about = (Button) findViewById(R.id.btnAbout);
		Button tutorial = (Button) findViewById(R.id.btnHowToPlay);
		Button upgrade = (Button) findViewById(R.id.btnUpgrade);
		Button rate = (Button) findViewById(R.id.btnRate);
		Button exit = (Button) findViewById(R.id.btnExit);
		
		Animation anmEnterRight =
			AnimationUtils.loadAnimation(this, R.animator.slide_in_right);
		
		Animation anmEnterLeft = 
			AnimationUtils.loadAnimation(this, R.animator.slide_in_left);
		
		Animation anmTitle = 
			AnimationUtils.loadAnimation(this, R.animator.text_scale);
		
		audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

		// Created before setupButtonListeners, so this field is already set when the listeners
		// receive this activity.
		mediaPlayer = MediaPlayer.create(this, R.raw.click);
		
		setupButtonListeners();
		
		Typeface font = 
				Typeface.createFromAsset(getAssets(), "fonts/Quintessential-Regular.ttf");
			        
		logo.setTypeface(font);
		newGame.setTypeface(font);
		resumeGame.setTypeface(font);
		about.setTypeface(font);
		tutorial.setTypeface(font);
		upgrade.setTypeface(font);
		exit.setTypeface(font);
		rate.setTypeface(font);				   

		// The title size is fixed at 35 dip, which user font scaling does not change.
		logo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
		
		// Buttons alternate sliding in from the right and the left. The resume button has no entry
		// animation, and the upgrade button is removed from the layout.
		logo.startAnimation(anmTitle);
		newGame.startAnimation(anmEnterRight);
		tutorial.startAnimation(anmEnterLeft);
		rate.startAnimation(anmEnterRight);
		about.startAnimation(anmEnterLeft);
		exit.startAnimation(anmEnterRight);
		upgrade.setVisibility(Button.GONE);
		
		System.gc();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_menu, menu);
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		// Volume keys are consumed and redirected to the music stream, with the system volume UI
		// shown.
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
			
		//Exits App
		case KeyEvent.KEYCODE_BACK:
			// Back has no break, so it falls through to the menu case and is reported handled. The
			// menu key alone is swallowed with no action.
			confirmExit();
		case KeyEvent.KEYCODE_MENU:
			handled = true;
			break;
			
		default:
			break;
		}

		return handled;
	}
	
	@Override
	protected void onStop() {
		
		// The activity finishes whenever it stops, so returning to the menu builds a new instance
		// through onCreate.
		finish();
		
		// Release errors are ignored so that the background cleanup and super.onStop still run.
		try {
			
			if (mediaPlayer != null)
				mediaPlayer.release();
		}
		catch (Exception e){}
		
		
		int currentVersion = android.os.Build.VERSION.SDK_INT;
		
		// Detaching the drawable drops the layout's reference, while the static bitmap stays
		// cached for Level and the next Dash.
		if (currentVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN){
			
			backgroundLayout.setBackground(null);
			
		} else { 
					
			backgroundLayout.setBackgroundDrawable(null);
		}
		
		
		System.gc();
		
		super.onStop();
	}

}
