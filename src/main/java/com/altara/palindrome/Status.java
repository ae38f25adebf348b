/*
 * Runs the status screen shown between games: the static currentState number selects what
 * updateScreen draws, and the Back and Continue handlers move to another state or leave for the
 * menu, a level or the game. Entering state 1 loads the current level's settings into Main's
 * static fields and saves them to the "Palindrome" preferences. The result states 2, 3 and 10 add
 * a clock bonus, record best scores and rate the score with stars. The screen also starts an
 * in-app purchase for a locked level through the bound billing service and offers Facebook
 * sharing. Because state lives in static fields here and in Main, whatever currentState holds when
 * onCreate runs decides the first screen.
 */
package com.altara.palindrome;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.RemoteException;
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

import com.android.vending.billing.IInAppBillingService;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;

import java.util.Random;

import org.json.JSONObject;

public class Status extends Activity {
	/**
	 * Character pool for generateRandomPalindrome: ten digits followed by 26 uppercase letters, 36
	 * characters in all.
	 */
	final String		alphabet		= "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	/**
	 * Static, so the value set before this activity starts survives into it. The initial -1
	 * matches no case in updateScreen, Back or Continue, so nothing is drawn and neither button
	 * does anything until a caller sets a real state.
	 */
	public static int	currentState	= -1;
	/**
	 * Holds the countdown started in state 9 so that updateScreen and onStop can cancel it.
	 */
	public CountDownTimer countDownTimer;
	/**
	 * purchaseLevel calls this without checking for null, so the billing connection has to have
	 * delivered it before a purchase starts.
	 */
	IInAppBillingService billingService;

	Handler				loginHandler	= new LoginResultHandler(this);
	Handler				logoutHandler	= new LogoutResultHandler(this);
	/**
	 * Runs scoringRunnable and keyframeRunnable. updateScreen removes both from this handler
	 * before any state posts one again.
	 */
	Handler				animHandler		= new Handler();

	Handler idleHandler = new Handler();
	public int tapCount = 0;
	public int frameCount = 0;
	public int animationDelay = 2000;
	private boolean paused = false;

	public static int pointsMultiplier = 1;
	/**
	 * Set to Main.totalScore in states 3 and 4.
	 */
	public static int lastTotalScore = 0;
	/**
	 * Reset to 0 in state 6 before the tutorial keyframes are posted.
	 */
	public static int tutorialFrame = 0;
	
	/**
	 * Permissions requested when toggleFacebookConnection starts a new authorization.
	 */
	private static final String[] PERMISSIONS = new String[] {"publish_stream", "read_stream", "offline_access"};
	
	final Random		random			= new Random();
	private LinearLayout statusLayout;
	
    /**
     * setupPurchaseButton creates these. shareToFeed, finalizeFacebook, disconnectFacebook and
     * toggleFacebookConnection all use them, so that method must run first.
     */
    ProgressDialog progressDialog;
    Facebook facebook;
    Boolean facebookConnected;
    
	private AudioManager	audioManager;

	/**
	 * Created in onCreate and released in onStop.
	 */
	MediaPlayer				clickSound, beepSound, bingSound;

	/**
	 * Loaded once in onCreate. The same Animation instance drives all three star images and is
	 * cancelled on every updateScreen, so updateScreen cannot run before onCreate loads it.
	 */
	private Animation		textAnimation;
	/**
	 * Set from Main.currentLevel when state 5 is drawn. It is then used twice: to build the
	 * product id in purchaseLevel and to match the returned product id in onActivityResult.
	 */
	private int 			levelToUnlock = 0;

	/**
	 * Posts a feed story through AsyncFacebookRunner, so the request does not block the UI thread.
	 * The progress dialog is shown before the request goes out, and FacebookShareCallback receives
	 * the outcome.
	 */
	void shareToFeed(String message) {
        String link = "http://play.google.com/store/apps/details?id=" + getPackageName();

		String userName = com.c.a.l.a(this);
		// State 3 raises Main.currentLevel after the level is completed, so one is subtracted
		// here. For example, finishing level 5 leaves currentLevel at 6, and the post says Level
		// 5.
		String levelComplete = String.valueOf(Main.currentLevel-1);


        progressDialog.setMessage("Sharing...");
        progressDialog.show();

        
        AsyncFacebookRunner asyncRunner = new AsyncFacebookRunner( facebook );
        
         Bundle params = new Bundle();
         params.putString("name", "Palindrome");
         params.putString("caption", "www.gamestudio.example");
         params.putString("link", link);
         // The description puts the player name and the completed level into one sentence.
         params.putString("description", userName + ", just completed Level " + levelComplete + " in Palindrome!");
         params.putString("picture", "http://www.gamestudio.example/icons/palindrome.png");
		
         // Posting to "me/feed" returns at once. The result arrives later on
         // FacebookShareCallback, which is given this activity.
         asyncRunner.request("me/feed", params, "POST", new FacebookShareCallback(this));
        
	}	
	
	
    /**
     * Wraps the Dash.background bitmap in a new drawable for this layout. onStop clears it again.
     */
    private void setupBackground() {

		Log.w("Palindrome","SetupBackground - Status");

	    statusLayout = (LinearLayout) this.findViewById(R.id.LStatus); 

		// View.setBackground exists only from API 16 (JELLY_BEAN); older devices take the
		// deprecated setBackgroundDrawable branch.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			statusLayout.setBackground( new BitmapDrawable(getResources(), Dash.background )); 
		}
		else
		{
			statusLayout.setBackgroundDrawable( new BitmapDrawable(getResources(), Dash.background )); 
		}

		Log.w("Palindrome","SetupBackground - Finished!");
		
		System.gc();

	}	
	
    
	/**
	 * Back map: tutorial slides 7 and 8 step back one slide, and the failure screen 13 returns to
	 * the unlock offer 5. States 1, 3, 5, 6, 9, 10, 11 and 12 open the menu. States 2 and 4 and
	 * the unset -1 have no case, so Back does nothing there.
	 */
	public void Back(View v) {
		switch (currentState) {
		case 1:
			openMenu();
			break;
		case 3:
			openMenu();
			break;
		case 5:
			openMenu();
			break;
		case 6:
			openMenu();
			break;
		case 7:
			currentState = 6;
			updateScreen();
			break;
		case 8:
			currentState = 7;
			updateScreen();
			break;
		case 9:
			openMenu();
			break;
		case 10:
			openMenu();
			break;
		case 11:
			openMenu();
			break;
		case 12:
			openMenu();
			break;
		case 13:
			currentState = 5;
			updateScreen();
			break;
		}
	}

	/**
	 * Forward flow: 1 goes to the countdown 9, which goes to startLevel. 11 goes to tutorial slide
	 * 6, then 7, then 8. 13 returns to the offer 5. 3 and 12 start the game. 2, 5 and 10 open the
	 * menu. State 4 has no case.
	 */
	public void Continue(View v) {
		switch (currentState) {
		case 1:
			currentState = 9;
			updateScreen();
			break;
		case 2:
			openMenu();
			break;
		case 3:
			startGame();
			break;
		case 5:
			openMenu();
			break;
		case 6:
			currentState = 7;
			updateScreen();
			break;
		case 7:
			currentState = 8;
			updateScreen();
			break;
		// A stored TutorialViewPlay of 1 makes the last tutorial slide start a game. The flag is
		// cleared first, so a later run through the tutorial ends at the menu instead.
		case 8: {
			SharedPreferences prefs = this.getSharedPreferences("Palindrome", Context.MODE_PRIVATE);
			if (prefs.getInt("TutorialViewPlay", 0) == 1) {
				SharedPreferences.Editor edit = prefs.edit();
				edit.putInt("TutorialViewPlay", 0);
				edit.commit();
				startGame();
			} else {
				// currentState is left at 1, the level objectives state, when the menu opens.
				currentState = 1;
				openMenu();
			}
		}
			break;
		case 9:
			startLevel();
			break;
		case 10:
			openMenu();
			break;
		case 11:
			currentState = 6;
			updateScreen();
			break;
		case 12:
			startGame();
			break;
		case 13:
			currentState = 5;
			updateScreen();
			break;

		}
	}

	/**
	 * Only state 2 shows the Retry button. Clearing both running totals and returning to the
	 * countdown replays the same Main.currentLevel with the settings already in Main.
	 */
	public void Retry(View v) {
			Main.totalComplexity = 0;
			Main.totalScore = 0;
			currentState = 9;
			updateScreen();
	}

	/**
	 * Starts the buy flow for the level stored in levelToUnlock by state 5.
	 */
	public void Upgrade(View v) {
			purchaseLevel();
	}

	/**
	 * Passed to bindService in onCreate and to unbindService in onStop.
	 */
	ServiceConnection	billingConnection	= new StatusServiceConnection(this);

    
	
    
	/**
	 * Gives Continue, Retry and Purchase their own touch listeners. All three ids must exist in
	 * activity_status.
	 */
	public void setupButtonSounds() {
		Button btnContinue;
		Button btnRetry;
		Button btnPurchase;
		btnContinue = (Button) this.findViewById(R.id.btnContinue);
		btnRetry = (Button) this.findViewById(R.id.btnRetry);
		btnPurchase = (Button) this.findViewById(R.id.btnPurchase);

		btnContinue.setOnTouchListener(new StatusContinueSoundListener(this));
		btnRetry.setOnTouchListener(new StatusRetrySoundListener(this));
		btnPurchase.setOnTouchListener(new StatusPurchaseSoundListener(this));

	}

	/**
	 * Rates a score against Main.levelScore with three fixed margins: +100 for the left star, +400
	 * for the middle one and +700 for the right one. A star at or above its margin shows the glow
	 * image. For example, with levelScore 1000 and score 1450, the left (1100) and middle (1400)
	 * stars glow and the right (1700) stays plain.
	 */
	public void updateStars(int score) {

		ImageView image = (ImageView) this.findViewById(R.id.imgPicture);
		ImageView image_left = (ImageView) this.findViewById(R.id.imgPictureLeft);
		ImageView image_right = (ImageView) this.findViewById(R.id.imgPictureRight);

		// Density converts the 43 by 58 dp star size into pixels. At density 1.5 this gives
		// Math.round(64.5) = 65 high and 87 wide.
		float scale = getApplicationContext().getResources().getDisplayMetrics().density;
		int height = Math.round(43 * scale);
		int width = Math.round(58 * scale);

        // Rewinds the shared animation so that each startAnimation below plays it from the
        // beginning.
        textAnimation.reset();

		if (score >= Main.levelScore + 100) {
			image_left.setImageResource(R.raw.glow);
		} else {
			image_left.setImageResource(R.raw.star);
		}

		image_left.setVisibility(View.VISIBLE);
		image_left.getLayoutParams().height = height;
		image_left.getLayoutParams().width = width;
		image_left.clearAnimation();
		image_left.startAnimation(textAnimation);

        if (score >= Main.levelScore + 400) {
			image.setImageResource(R.raw.glow);
		} else {
			image.setImageResource(R.raw.star);
		}

		image.setVisibility(View.VISIBLE);
		image.getLayoutParams().height = height;
		image.getLayoutParams().width = width;
		image.clearAnimation();
		image.startAnimation(textAnimation);

		
		if (score >= Main.levelScore + 700) {
			image_right.setImageResource(R.raw.glow);
		} else {
			image_right.setImageResource(R.raw.star);
		}

		image_right.setVisibility(View.VISIBLE);
		image_right.getLayoutParams().height = height;
		image_right.getLayoutParams().width = width;
		image_right.clearAnimation();
		image_right.startAnimation(textAnimation);
		

	}

	public void setupServices() {
	}


	/**
	 * Builds the product id from levelToUnlock, so level 12 asks for "unlock_level_12". The buy
	 * intent is requested with billing API version 3, type "inapp" and the payload
	 * "StudioPurchase", which onActivityResult checks again.
	 */
	private void purchaseLevel() {
	    try {
	    	
	    	String productId = "unlock_level_" + levelToUnlock;
	    	
	         Bundle buyIntentBundle = billingService.getBuyIntent(3, getPackageName(), productId, "inapp", "StudioPurchase"); 
	         PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT"); 
	         // Request code 1001 is the one value onActivityResult treats as a purchase reply.
	         startIntentSenderForResult( pendingIntent.getIntentSender(), 
	            1001, 
	            new Intent(), 
	            Integer.valueOf(0), 
	            Integer.valueOf(0), 
	            Integer.valueOf(0)); 
	      } catch (RemoteException e) { 
	      } catch (IntentSender.SendIntentException e) { 
	      } 
	   } 
	
	
	/**
	 * Turns the purchase button into a Facebook button and hides the proceed text. It creates a
	 * new progress dialog and Facebook object on every call.
	 */
	private void setupPurchaseButton() {
	    progressDialog = new ProgressDialog(this);
		facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
		Button btn = (Button) findViewById(R.id.btnPurchase);
        TextView txt = (TextView) findViewById(R.id.txtProceed);
        btn.setVisibility(View.VISIBLE);
        btn.setBackgroundResource(R.drawable.facebook_button);
        txt.setVisibility(View.GONE);

        // Only states 1, 3 and 10 relabel the button. In any other state it keeps the text it
        // already had.
        switch (currentState) {
        case 1:
            btn.setText("Extend Time Clock!");
            break;
        case 3:
        case 10:
            btn.setText("Share Your Progress!");
            break;
        }

		com.c.a.l.b(facebook, this);

        if (facebook.a()) {
            facebookConnected = true;
        }
        
		// From here on the button's clicks go to StatusClickListener, not to any handler declared
		// in the layout.
		btn.setOnClickListener(new StatusClickListener(this));

	}
		
	
	
	/**
	 * If the session check passes, the user is asked to confirm removing the connection. Otherwise
	 * facebookConnected is set to false and authorization starts with PERMISSIONS, reporting to
	 * FacebookSessionListener.
	 */
	final void toggleFacebookConnection() {
        if (facebook.a()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Delete Current Facebook Connection?")
                   .setCancelable(false)
                   .setPositiveButton("Yes", new StatusOkDialogListener(this))
                   .setNegativeButton("No", new DialogCancelListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        } else {
        	facebookConnected = false;
        	facebook.authorize(this, PERMISSIONS, -1, new FacebookSessionListener(this));
        }
    }

	/**
	 * Shows the dialog, then fetches the user name on FetchUserNameThread so the network work
	 * stays off the UI thread.
	 */
	final void finalizeFacebook() {
		progressDialog.setMessage("Finalizing...");
        progressDialog.show();
        new FetchUserNameThread(this).start();
    }

    /**
     * Shows the dialog and logs out on LogoutThread, off the UI thread.
     */
    final void disconnectFacebook() {
        progressDialog.setMessage("Disconnecting From Facebook");
        progressDialog.show();
        new LogoutThread(this).start();
    }

	/**
	 * Runs InviteFriendsTask with three null arguments. The task gets both this status activity
	 * and the activity passed in.
	 */
	public void startAsyncTask(Activity activity) {
		new InviteFriendsTask(this, activity).execute(null, null, null);
	}

	
	/**
	 * Redraws the screen for currentState. It first stops the countdown, the star animation and
	 * both runnables so nothing from the previous state keeps running. It then resets the shared
	 * views to defaults: fonts and sizes, hidden stars, picture, Retry and Purchase. Each case
	 * sets only what differs. The Continue button's visibility is not reset, so it stays as the
	 * last state left it unless a case sets it.
	 */
	public void updateScreen() {

		if (countDownTimer != null)
			countDownTimer.cancel();

		if (textAnimation.hasStarted())
			textAnimation.cancel();

        animHandler.removeCallbacks(scoringRunnable);
        animHandler.removeCallbacks(keyframeRunnable);

		TextView txtStatus;
		TextView txtDescription;
		TextView txtAdditional;
		TextView txtProceed;
		ImageView lblPicture;
		ImageView lblPictureLeft;
		ImageView lblPictureRight;

		txtStatus = (TextView) this.findViewById(R.id.txtStatus);
		txtDescription = (TextView) this.findViewById(R.id.txtDescription);
		txtAdditional = (TextView) this.findViewById(R.id.txtAdditional);
		txtProceed = (TextView) this.findViewById(R.id.txtProceed);
		lblPicture = (ImageView) this.findViewById(R.id.imgPicture);
		lblPictureLeft = (ImageView) this.findViewById(R.id.imgPictureLeft);
		lblPictureRight = (ImageView) this.findViewById(R.id.imgPictureRight);

		lblPicture.clearAnimation();
		lblPictureRight.clearAnimation();
		lblPictureLeft.clearAnimation();
		lblPictureLeft.setVisibility(View.GONE);
		lblPictureRight.setVisibility(View.GONE);
		txtAdditional.clearAnimation();

		// Both fonts are loaded from assets again on every call.
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Quintessential-Regular.ttf");
		Typeface font_script = Typeface.createFromAsset(getAssets(), "fonts/GreatVibes-Regular.ttf");

		txtStatus.setTypeface(font);
		txtStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30f);

		txtDescription.setTypeface(font);
		txtDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);

		txtAdditional.setTypeface(font);
		txtAdditional.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);

		txtProceed.setTypeface(font);
		txtProceed.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);

		Button btnContinue;
		Button btnRetry;
		Button btnPurchase;
		btnContinue = (Button) this.findViewById(R.id.btnContinue);
		btnRetry = (Button) this.findViewById(R.id.btnRetry);
		btnPurchase = (Button) this.findViewById(R.id.btnPurchase);
		btnPurchase.setBackgroundResource(R.drawable.gradient_button);
		btnContinue.setTypeface(font);
		btnPurchase.setTypeface(font);
		btnPurchase.setVisibility(View.GONE);

		btnRetry.setTypeface(font);
		btnRetry.setVisibility(View.GONE);

		 lblPicture.setVisibility(View.GONE);
		 txtAdditional.setVisibility(View.VISIBLE);
		 txtProceed.setVisibility(View.VISIBLE);

		// The lock and unlock pictures are drawn square at 58 dp.
		float scale = getApplicationContext().getResources().getDisplayMetrics().density;
		int height = Math.round(58 * scale);
		int width = Math.round(58 * scale);

		SharedPreferences prefs = this.getSharedPreferences("Palindrome",
				Context.MODE_PRIVATE);
		int bestScore = 0;
		SharedPreferences.Editor edit;

		switch (currentState) {

		// Objectives screen. The texts are cleared, then setupLevelConfig fills them for
		// Main.currentLevel. At level 180 it switches to state 10 instead.
		case 1: {
            txtStatus.setText("");
            txtDescription.setText("");
            txtAdditional.setText("");
            txtProceed.setText("");
            setupPurchaseButton();
			setupLevelConfig();
			
			break;

        }

		case 2: {

			txtStatus.setText("Game Over!");
			// The clock bonus is ten points per remaining second, so 12 seconds left adds 120.
			int addScore = (Main.timeRemaining * 10);
			Main.totalScore += addScore;
			SharedPreferences prefs1 = this.getSharedPreferences("Palindrome", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit1 = prefs1.edit();
			// Clears the stored Paused flag and sets the stored Level back to 1.
			edit1.putInt("Paused", 0);
			edit1.putInt("Level", 1);
			edit1.commit();
			
			updateStars(Main.totalScore);

			// The palindrome score is worked back from the total. For example, a total of 800 with
			// 300 complexity and 12 seconds left gives a new total of 920 and lines of 500, 300,
			// 120 and 920.
			txtDescription.setText("Palindrome Score: " + String.valueOf((Main.totalScore - Main.totalComplexity - addScore)) 
					+ "\nComplexity Score: " + Main.totalComplexity
					+ "\nClock Time Bonus: " + addScore
					+ "\n     Total Score: " + Main.totalScore);
			
			txtAdditional.setText("Total Score Needed: " + Main.levelScore);
			txtProceed.setText("");
			
            btnRetry.setVisibility(View.VISIBLE);

			break;

		}

		case 3: {

            txtStatus.setText("Level " + Main.currentLevel + " Completed!");
			int addScore = (Main.timeRemaining * 10);
			Main.totalScore += addScore;
			// Best scores are stored per level under "BestScore-L" plus the level number. They are
			// replaced only by a strictly higher total.
			bestScore = prefs.getInt("BestScore-L" + Main.currentLevel, 0);
			edit = prefs.edit();
			if (Main.totalScore > bestScore) {
				edit.putInt("BestScore-L" + Main.currentLevel, Main.totalScore);
			}
			updateStars(Main.totalScore);
            
			// Reads Achieved (default 1) before the pending edit is committed, so the comparison
			// is against the last saved value. It is raised only when the next level is higher.
			prefs = this.getSharedPreferences("Palindrome", Context.MODE_PRIVATE);			
			if (prefs.getInt("Achieved", 1) < (Main.currentLevel+ 1) )
			{
				edit.putInt("Achieved", Main.currentLevel + 1);
			}
			
			edit.putInt("Level", Main.currentLevel + 1);
			
			// The best score, Achieved and Level writes all go into this single commit.
			edit.commit();

			txtDescription.setText("Palindrome Score: " + String.valueOf((Main.totalScore - Main.totalComplexity - addScore)) 
					+ "\nComplexity Score: " + Main.totalComplexity
					+ "\nClock Time Bonus: " + addScore
					+ "\n     Total Score: " + Main.totalScore);
			
			lastTotalScore = Main.totalScore;
			// Incremented last, after the title, the preference keys and the best-score check have
			// used the finished level. This is why shareToFeed subtracts one.
			Main.currentLevel += 1;
			
			txtAdditional.setText("Great Job! Let's Share or Continue! ;)");
			txtProceed.setText("");
			setupPurchaseButton();

            break;
        }

		case 4: {
			// Only records the total. The screen keeps the defaults set above.
			lastTotalScore = Main.totalScore;

			break;
			}
		case 5: {

			txtStatus.setText("Unlock More Levels!");
			btnPurchase.setVisibility(View.VISIBLE);
            btnPurchase.setText("Unlock Level " + Main.currentLevel);
            lblPicture.setImageResource(R.raw.lock);
            lblPicture.getLayoutParams().height = height;
            lblPicture.getLayoutParams().width = width;
            lblPicture.setVisibility(View.VISIBLE);
            lblPictureLeft.setVisibility(View.GONE);
            lblPictureRight.setVisibility(View.GONE);
            // Remembered for purchaseLevel and for checking the purchase reply.
            levelToUnlock = Main.currentLevel;

            String unlock;
            // Levels up to 10 are described as removing advertisements. State 12 uses the same
            // boundary.
            if (Main.currentLevel > 10) {
            	unlock = " Advances You on Forward!";
            } else {
            	unlock = " Removes Advertisements!";
            }
            String unlockDetails = "In order to Proceed, Level " + Main.currentLevel + " needs Unlocked!\n\n"
                    + "Unlocking Level " + Main.currentLevel + unlock + "\n"
                    + "Unlocking Level " + Main.currentLevel + " Unlocks More Levels!\n"
                    + "Unlocking Level " + Main.currentLevel + " Changes The Game Play!\n";
            String praise = "You have done such a Wonderful Job!";
            String proceedText = "";
            txtDescription.setText(praise);
            txtAdditional.setText(unlockDetails);
            txtProceed.setText(proceedText);
            // With Continue hidden, the buttons left here are Back, which opens the menu, and
            // Purchase.
            btnContinue.setVisibility(View.GONE);
            break;
		}
		case 6: {
			tutorialFrame = 0;

			lblPicture.clearAnimation();
	        // A second removal right before posting ensures at most one copy of the keyframe
	        // runnable is pending.
	        animHandler.removeCallbacks(keyframeRunnable);
	        animHandler.post(keyframeRunnable);

			txtAdditional.setText("");
			txtAdditional.setVisibility(View.GONE);
			txtStatus.setText("How To Play Palindrome");
			txtDescription.setText("Click ANYWHERE, Create PALINDROMES!");
			txtProceed.setText("Please press continue to learn about Palindromes.");
            break;
		}
		case 7:
		{
			
	        txtAdditional.clearAnimation();
	        // Same pattern as state 6: the scoring runnable is removed and then posted once. The
	        // 26 dp MADAM text sits in txtAdditional.
	        animHandler.removeCallbacks(scoringRunnable);
	        animHandler.post(scoringRunnable);
			txtStatus.setText("What's a Palindrome?");
			txtDescription.setText("A Palindrome is any word, phrase, numbers, or other sequence of symbols or elements that reads the same both backwards and forwards.\n\nExamples: 232, 4554, 91919, ABBA, MADAM\n");
			txtAdditional.setText("MADAM");
			txtAdditional.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26f);
			txtProceed.setText("\n\nPlease press continue to learn about Scoring.");
            break;
		}

		case 8: {
			
			txtStatus.setText("How to Score Points?");
			txtDescription.setText("Points are achieved in two distinct ways and are based on the multipliers of 10 and 100.");

            txtAdditional.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.5f);
            txtAdditional.setText("Palindrome Value\n33333 = 150 Total Points \n150 Value Points + 0 Complexity Points\n\nPalindrome Complexity\n12321 = 390 Total Points\n90 Value Points + 300 Complexity Points\n");
            // Uses the same flag that Continue checks in state 8, so the hint names the screen
            // Continue will actually lead to.
            if (prefs.getInt("TutorialViewPlay", 0) == 1) {
                txtProceed.setText("Please press continue to begin a New Game.");
            } else {
                txtProceed.setText("Please press continue to proceed to the Menu.");
            }

            break;
		}

		case 9: {

			// The countdown shows in large serif type. Continue is hidden, so Back, which opens
			// the menu, is the only button action while it runs.
			txtStatus.setText("");
			txtDescription.setText("3");
			txtAdditional.setText("");
			txtDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 70f);
			txtDescription.setTypeface(Typeface.SERIF);
			txtProceed.setText("");
			btnContinue.setVisibility(View.GONE);
			// Counts down 5 s, a tick each second.
			countDownTimer = new StatusCountdownTimer(this, 5000, 1000).start();

			break;
		}

		case 10: {

            // The same bonus rule as states 2 and 3: ten points per remaining second.
            final int addScore = (Main.timeRemaining * 10);

			txtStatus.setText("Palindrome Completed!");
			Main.totalScore += addScore;

			txtAdditional.setTypeface(font_script);
			txtAdditional.setText("Congratulations!");
			txtAdditional.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30f);
			bestScore = prefs.getInt("BestScore-L" + Main.currentLevel, 0);
			edit = prefs.edit();
			if (Main.totalScore > bestScore) {
				edit.putInt("BestScore-L" + Main.currentLevel, Main.totalScore);
			
			}
			// Finishing the last level stores Level 1 and clears Paused, so the saved progress
			// starts over.
			edit.putInt("Level", 1);
			edit.putInt("Paused", 0);			
			edit.commit();

			txtDescription.setText("Palindrome Score: " + String.valueOf((Main.totalScore - Main.totalComplexity - addScore)) 
					+ "\nComplexity Score: " + Main.totalComplexity
					+ "\nClock Time Bonus: " + addScore
					+ "\n     Total Score: " + Main.totalScore + "\n");
			txtDescription.setText("\nThank-you so much for playing Palindrome!\n\nYou are so amazing and have knocked out every single level! Please stay tuned as we may be adding additional levels in the near future.");
			txtProceed.setText("Please press continue to proceed to the Menu.");
            setupPurchaseButton();


			break;
		}
		case 11: {
			txtStatus.setText("Welcome To Palindrome!");
			txtDescription.setText("\nThis is your very first time playing Palindrome on this device so we would like to quickly familiarize you with how to actually play!");
			txtAdditional.setText("The next few slides will explain how to play and what a Palindrome actually is. Therefore please, whatever you do, dont skip over this helpful information! :) \n");
			txtProceed.setText("Please press continue to view the Tutorial.");
			break;
		}

		// Reached from onActivityResult after a matching purchase reply. Continue then starts the
		// game.
		case 12: {

			txtStatus.setText("Level Unlocked!");
			btnContinue.setVisibility(View.VISIBLE);
            lblPicture.setImageResource(R.raw.unlock);
            lblPicture.getLayoutParams().height = height;
            lblPicture.getLayoutParams().width = width;
            lblPicture.setVisibility(View.VISIBLE);
            lblPictureLeft.setVisibility(View.GONE);
            lblPictureRight.setVisibility(View.GONE);

            String thanks = "\nThank-you for Unlocking this Level to Proceed.";
            String purchaseNote = "Please remember your Purchases are Stored :)\nPurchases are Recognized on other Devices.";
            // Levels up to 10 also mention advertisements, matching the boundary in state 5.
            if (Main.currentLevel <= 10) {
            	purchaseNote += "\nAll Advertisements have also been Removed!";
            }
            purchaseNote += "\n";
            String proceedText = "Please press continue to Proceed.";
            txtDescription.setText(thanks);
            txtAdditional.setText(purchaseNote);
            txtProceed.setText(proceedText);
            break;
		}
		// Reached for every purchase reply except a matching success. Continue and Back both
		// return to the offer in state 5.
		case 13: {

			txtStatus.setText("Purchase Failed!");
			btnContinue.setVisibility(View.VISIBLE);
            lblPicture.setImageResource(R.raw.lock);
            lblPicture.getLayoutParams().height = height;
            lblPicture.getLayoutParams().width = width;
            lblPicture.setVisibility(View.VISIBLE);
            lblPictureLeft.setVisibility(View.GONE);
            lblPictureRight.setVisibility(View.GONE);

            String failureText = "Uhg! The Purchase was Not Successful.";
            String failureDetails = "The Unlocking of this Level has Failed :(\n" +
            		   "Google has responded with a Failure.\n" +
            		   "Please Proceed Back and Try Again.\n";
            String proceedText = "Please press continue to Proceed.";
            txtDescription.setText(failureText);
            txtAdditional.setText(failureDetails);
            txtProceed.setText(proceedText);
            break;
		}

		}
	}
	
    /**
     * Kept as fields so that removeCallbacks gets the same instances that were posted. A new
     * Runnable would not match the one already queued.
     */
    Runnable scoringRunnable = new AdditionalTextRunnable(this);
    Runnable keyframeRunnable = new TutorialImageRunnable(this);

    /**
     * Builds a random even-length palindrome from one random half and its mirror.
     */
    public String generateRandomPalindrome() {
		String s = "";
		// nextInt(5) gives 0 to 4.
		int length = random.nextInt(5);
		// At least two characters on each side
		if (length <= 1)
			length = 2;

		// Each character is drawn independently from the full 36-character pool, so repeated
		// characters are possible.
		for (int x = 0; x < length; x++)
			s += alphabet
					.charAt(random.nextInt(alphabet.length()));

        // Appending the reversed half guarantees the result reads the same both ways. Half "A7"
        // becomes "A77A", so lengths run from 4 to 8.
        String reverse = new StringBuffer(s).reverse().toString();
        String result = s + reverse;
		return result;

	}	
	
    /**
     * Sets the time, palindrome length, play mode and grid for Main.currentLevel, then draws the
     * objectives and saves them. Levels 10-19, 30-39, 50-59, 70-79, 90-99, 110-119, 130-139,
     * 150-159 and 170-179 use levelPlay 2. Every other listed level uses 1. In every case gridSize
     * is five times gridColumns. A level with no case, such as 0 or above 180, keeps whatever
     * values Main already holds.
     */
    private void setupLevelConfig() {
		TextView txtAdditional = (TextView) this.findViewById(R.id.txtAdditional);

		// The running totals start at zero for each level shown here.
		Main.totalComplexity = 0;
		Main.totalScore = 0;
		switch (Main.currentLevel) {
		
        case 10:
        case 70:
        case 130:
        case 50:
        case 110:
        case 170:
		case 30:
		case 90:
		case 150: {
				Main.progressTime = 90;
				Main.levelTime = 90;
				Main.levelChar = 3;
				Main.levelPlay = 2;
				Main.startScore = 0;
				Main.gridSize = 15;
				Main.gridColumns = 3;
			
				break;
				}
				
        case 11:
        case 71:
        case 131:
        case 51:
        case 111:
        case 171:
		case 31:
		case 91:
		case 151: {
				Main.progressTime = 60;
				Main.levelTime = 60;
				Main.levelChar = 3;
				Main.levelPlay = 2;
				Main.startScore = 0;
				Main.gridSize = 15;
				Main.gridColumns = 3;
			
				break;
				}

        case 12:
        case 72:
        case 132:
        case 52:
        case 112:
        case 172:
		case 32:
		case 92:
		case 152: {
				Main.levelTime = 30;
				Main.progressTime = 30;
				Main.levelChar = 3;
				Main.levelPlay = 2;
				Main.startScore = 0;
				Main.gridSize = 20;
				Main.gridColumns = 4;
				break;
			}
			
        case 13:
        case 73:
        case 133:
        case 53:
        case 113:
        case 173:
		case 33:
		case 93:
		case 153: {
				Main.levelTime = 90;
				Main.progressTime = 90;
				Main.levelChar = 4;
				Main.levelPlay = 2;
				Main.startScore = 0;
				Main.gridSize = 20;
				Main.gridColumns = 4;
				break;
			}
			
        case 14:
        case 74:
        case 134:
        case 54:
        case 114:
        case 174:
		case 34:
		case 94:
		case 154: {
				Main.levelTime = 60;
				Main.progressTime = 60;
				Main.levelChar = 4;
				Main.levelPlay = 2;
				Main.startScore = 0;
				Main.gridSize = 30;
				Main.gridColumns = 6;
				break;
			}

        case 15:
        case 75:
        case 135:
        case 55:
        case 115:
        case 175:
		case 35:
		case 95:
		case 155: {
				Main.levelTime = 90;
				Main.progressTime = 90;
				Main.levelChar = 5;
				Main.levelPlay = 2;
				Main.startScore = 0;
				Main.gridSize = 30;
				Main.gridColumns = 6;
				break;
			}
			
        case 16:
        case 76:
        case 136:
        case 56:
        case 116:
        case 176:
		case 36:
		case 96:
		case 156: {
				Main.levelTime = 120;
				Main.progressTime = 120;
				Main.levelChar = 6;
				Main.levelPlay = 2;
				Main.startScore = 0;
				Main.gridSize = 30;
				Main.gridColumns = 6;
				break;
			}
			
        case 17:
        case 77:
        case 137:
        case 57:
        case 117:
        case 177:
		case 37:
		case 97:
		case 157: {
				Main.levelTime = 120;
				Main.progressTime = 120;
				Main.levelChar = 7;
				Main.levelPlay = 2;
				Main.startScore = 0;
				Main.gridSize = 30;
				Main.gridColumns = 6;
				break;
			}
			
            case 18:
            case 78:
            case 138:
            case 58:
            case 118:
            case 178:
		case 38:
		case 98:
		case 158: {
				Main.levelTime = 120;
				Main.progressTime = 120;
				Main.levelChar = 8;
				Main.levelPlay = 2;
				Main.startScore = 0;
				Main.gridSize = 30;
				Main.gridColumns = 6;
				break;
			}
			
            case 19:
            case 79:
            case 139:
            case 59:
            case 119:
            case 179:
		case 39:
		case 99:
		case 159: {
				Main.levelTime = 120;
				Main.progressTime = 120;
				Main.levelChar = 9;
				Main.levelPlay = 2;
				Main.startScore = 0;
				Main.gridSize = 30;
				Main.gridColumns = 6;
				break;
			}
			
			

        case 60:
		case 120: {
				Main.levelTime = 120;
				Main.progressTime = 120;
				Main.levelChar = 3;
				Main.levelPlay = 1;
				Main.startScore = 0;
				Main.gridSize = 15;
				Main.gridColumns = 3;
			
				break;
				}
		
		case 1:
		case 61:
		case 121: {
				Main.progressTime = 90;
				Main.levelTime = 90;
				Main.levelChar = 3;
				Main.levelPlay = 1;
				Main.totalScore = 0;
				Main.startScore = 0;
				Main.gridSize = 15;
				Main.gridColumns = 3;
			
				break;
				}
				
			case 2:
            case 62:
            case 122: {
				Main.levelTime = 60;
				Main.progressTime = 60;
				Main.levelChar = 3;
				Main.levelPlay = 1;
				Main.startScore = 0;
				Main.gridSize = 15;
				Main.gridColumns = 3;
				break;
			}
			
			case 3:
            case 63:
            case 123: {
				Main.levelTime = 90;
				Main.progressTime = 90;
				Main.levelChar = 4;
				Main.levelPlay = 1;
				Main.startScore = 0;
				Main.gridSize = 20;
				Main.gridColumns = 4;
				break;
			}
			
			case 4:
            case 64:
            case 124: {
				Main.levelTime = 60;
				Main.progressTime = 60;
				Main.levelChar = 4;
				Main.levelPlay = 1;
				Main.startScore = 0;
				Main.gridSize = 20;
				Main.gridColumns = 4;
				break;
			}

			case 5:
            case 65:
            case 125: {
				Main.levelTime = 90;
				Main.progressTime = 90;
				Main.levelChar = 5;
				Main.levelPlay = 1;
				Main.startScore = 0;
				Main.gridSize = 30;
				Main.gridColumns = 6;
				break;
			}
			
			case 6:
            case 66:
            case 126: {
				Main.levelTime = 90;
				Main.progressTime = 90;
				Main.levelChar = 6;
				Main.levelPlay = 1;
				Main.startScore = 0;
				Main.gridSize = 30;
				Main.gridColumns = 6;
				break;
			}
			
			case 7:
            case 67:
            case 127: {
				Main.levelTime = 90;
				Main.progressTime = 90;
				Main.levelChar = 7;
				Main.levelPlay = 1;
				Main.startScore = 0;
				Main.gridSize = 30;
				Main.gridColumns = 6;
				break;
			}
			
			case 8:
            case 68:
            case 128: {
				Main.levelTime = 90;
				Main.progressTime = 90;
				Main.levelChar = 8;
				Main.levelPlay = 1;
				Main.startScore = 0;
				Main.gridSize = 30;
				Main.gridColumns = 6;
				break;
			}
			
			case 9:
            case 69:
            case 129: {
				Main.levelTime = 120;
				Main.progressTime = 120;
				Main.levelChar = 9;
				Main.levelPlay = 1;
				Main.startScore = 0;
				Main.gridSize = 30;
				Main.gridColumns = 6;
				break;
			}
			
			case 20:
            case 80:
            case 140:
			case 40:
            case 100:
            case 160: {
				Main.levelTime = 90;
				Main.progressTime = 90;
				Main.levelChar = 3;
				Main.levelPlay = 1;
				Main.startScore = 0;
				Main.gridSize = 15;
				Main.gridColumns = 3;
				break;
			}
				
			case 21:
            case 81:
            case 141:
			case 41:
            case 101:
            case 161: {
				Main.levelTime = 60;
				Main.progressTime = 60;
				Main.levelChar = 3;
				Main.levelPlay = 1;
				Main.startScore = 0;
				Main.gridSize = 20;
				Main.gridColumns = 4;
				break;
			}
			
			case 22:
            case 82:
            case 142:
			case 42:
            case 102:
            case 162: {
				Main.levelTime = 30;
				Main.progressTime = 30;
				Main.levelChar = 3;
				Main.levelPlay = 1;
				Main.startScore = 0;
				Main.gridSize = 20;
				Main.gridColumns = 4;
				break;
			}
			
			case 23:
            case 83:
            case 143:
			case 43:
            case 103:
            case 163: {
				Main.levelTime = 90;
				Main.progressTime = 90;
				Main.levelChar = 4;
				Main.levelPlay = 1;
				Main.startScore = 0;
				Main.gridSize = 20;
				Main.gridColumns = 4;
				break;
			}
			
			case 24:
            case 84:
            case 144:
			case 44:
            case 104:
            case 164: {
				Main.levelTime = 60;
				Main.progressTime = 60;
				Main.levelChar = 4;
				Main.levelPlay = 1;
				Main.startScore = 0;
				Main.gridSize = 20;
				Main.gridColumns = 4;
				break;
			}

			case 25:
            case 85:
            case 145:
			case 45:
            case 105:
            case 165: {
				Main.levelTime = 90;
				Main.progressTime = 90;
				Main.levelChar = 5;
				Main.levelPlay = 1;
				Main.startScore = 0;
				Main.gridSize = 30;
				Main.gridColumns = 6;
				break;
			}
			
			case 26:
            case 86:
            case 146:
			case 46:
            case 106:
            case 166: {
				Main.levelTime = 120;
				Main.progressTime = 120;
				Main.levelChar = 6;
				Main.levelPlay = 1;
				Main.startScore = 0;
				Main.gridSize = 30;
				Main.gridColumns = 6;
				break;
			}
			
			case 27:
            case 87:
            case 147:
			case 47:
            case 107:
            case 167: {
				Main.levelTime = 120;
				Main.progressTime = 120;
				Main.levelChar = 7;
				Main.levelPlay = 1;
				Main.startScore = 0;
				Main.gridSize = 30;
				Main.gridColumns = 6;
				break;
			}
			
			case 28:
            case 88:
            case 148:
			case 48:
            case 108:
            case 168: {
				Main.levelTime = 120;
				Main.progressTime = 120;
				Main.levelChar = 8;
				Main.levelPlay = 1;
				Main.startScore = 0;
				Main.gridSize = 30;
				Main.gridColumns = 6;
				break;
			}
			
			case 29:
            case 89:
            case 149:
			case 49:
            case 109:
            case 169: {
				Main.levelTime = 120;
				Main.progressTime = 120;
				Main.levelChar = 9;
				Main.levelPlay = 1;
				Main.startScore = 0;
				Main.gridSize = 30;
				Main.gridColumns = 6;
				break;
			}

        // Level 180 has no settings of its own. It switches to the final state 10 and draws that
        // screen from inside this call.
        case 180:
            currentState = 10;
            updateScreen();
            break;

		}
		
		// The two bonuses add up. Level 121 starts from 90 seconds and 3 characters, becomes 150
		// and 6 after the 60+ step, and ends at 240 seconds and 11 characters after the 120+ step.
		if (Main.currentLevel >= 60)
		{
			Main.levelChar += 3;
			Main.levelTime += 60;
			Main.progressTime = Main.levelTime;
		}
		
		if (Main.currentLevel >= 120)
		{
			Main.levelChar += 5;
			Main.levelTime += 90;
			Main.progressTime = Main.levelTime;
		}
		
		
		// Skipped when the level-180 branch has switched to state 10, so the completion screen
		// drawn by the nested updateScreen is not overwritten.
		if (currentState != 10) {
			Main.levelScore = Level.getPassingScore(Main.currentLevel);
			SharedPreferences prefs = this.getSharedPreferences("Palindrome", Context.MODE_PRIVATE);
			int bestScore = prefs.getInt("BestScore-L" + Main.currentLevel, 0);
			// The stars on the objectives screen rate the stored best score for this level, not
			// the current total.
			updateStars(bestScore);
			TextView txtStatus = (TextView) this.findViewById(R.id.txtStatus);
			TextView txtDescription = (TextView) this.findViewById(R.id.txtDescription);
			txtStatus.setText("Level " + Main.currentLevel + " Objectives");
			txtAdditional.setText("Highest Score: " + String.valueOf(bestScore));
			txtDescription.setText("Clock Time: " + String.valueOf(Main.levelTime) + " Seconds"
					+ "\nPalindrome: " + String.valueOf(Main.levelChar) + " Characters"
					+ "\nGrid Setup: " + Main.gridSize + " Tiles"
					+ "\nPassing Score: " + String.valueOf(Main.levelScore)
					);
			// Persists the settings just chosen, so the game screen can read them from
			// preferences.
			saveProgress();
		}
	}
	
    
    /**
     * Copies the level settings and running totals from Main into the "Palindrome" preferences in
     * one commit. No level has been played yet, so TimeLeft and LevelTime both receive
     * Main.levelTime.
     */
    public void saveProgress()
	{
		SharedPreferences prefs = this.getSharedPreferences("Palindrome", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit;	
		edit = prefs.edit();
		edit.putInt("StartScore", Main.startScore);
		edit.putInt("TotalScore", Main.totalScore);
		edit.putInt("TotalComplexity", Main.totalComplexity);
		edit.putInt("TimeLeft", Main.levelTime);
		edit.putInt("ProgressTime", Main.progressTime);
		edit.putInt("LevelChar", Main.levelChar);
		edit.putInt("LevelPlay", Main.levelPlay);
		edit.putInt("LevelBlocks", Main.gridSize);
		edit.putInt("LevelColumn", Main.gridColumns);
		edit.putInt("LevelTime", Main.levelTime);
		edit.putInt("LevelScore", Main.levelScore);
		edit.commit();
	}
    
	/**
	 * A Handler created without arguments posts to the calling thread's looper. The switch to the
	 * main game therefore runs after the current click or timer callback returns.
	 */
	public void startLevel() {
        Handler myHandler;

		Runnable runnable = new StatusToMainRunnable(this);
		myHandler = new Handler();
		myHandler.post(runnable);
	}

	/**
	 * Posts the switch to the dashboard in the same deferred way as startLevel.
	 */
	public void openMenu() {
        Handler myHandler;
		Runnable runnable = new StatusToDashRunnable(this);
		myHandler = new Handler();
		myHandler.post(runnable);
	}

	public void startGame() {
		SharedPreferences prefs = this.getSharedPreferences("Palindrome", Context.MODE_PRIVATE);
		// With Achieved at 6 and currentLevel at 6, 6 <= 7 sets the entry animation. Replaying an
		// older level, such as Achieved 10 with currentLevel 4, leaves Level.animateEntry as it
		// was.
		if (prefs.getInt("Achieved", 1) <= (Main.currentLevel+ 1) )
		{
			Level.animateEntry = true;
		}
		Runnable runnable = new StatusToLevelRunnable(this);

		Handler myHandler = new Handler();
		myHandler.post(runnable);
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) { 
		// A success needs all of these: request code 1001, RESULT_OK, a product id naming the
		// level that was asked for, and the payload purchaseLevel sent. Only then is
		// Main.unlockedLevel set and state 12 shown.
		if (requestCode == 1001) {
	     String receivedIAPPurchaseData = dataIntent.getStringExtra("INAPP_PURCHASE_DATA"); 

	     if (resultCode == RESULT_OK) { 
		        try { 
		           JSONObject jo = new JSONObject(receivedIAPPurchaseData);
		           String sku = jo.getString("productId");
		           String payLoad = jo.getString("developerPayload");
		           // With levelToUnlock 12, the reply must name "unlock_level_12" and carry the
		           // payload "StudioPurchase".
		           if ((sku.equals("unlock_level_" + levelToUnlock)) && (payLoad.equals("StudioPurchase"))) {
  		        	   Main.unlockedLevel = levelToUnlock;
  		        	 currentState = 12;
					 updateScreen();
		           } else {
		        	   currentState = 13;
					   updateScreen();
		           }
		        }
		        catch (Exception e) { 
		        	currentState = 13;
					updateScreen();
		        } 
	     } else {
	    	 currentState = 13;
			 updateScreen();
	     }
	     
		} else {
	    	 // Any other request code also shows the failure screen.
	    	 currentState = 13;
			 updateScreen();
	     }
	   }


	@Override
	public void onBackPressed() {
        System.gc();
		Back(null);
	}	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view must be set before setupBackground and the view lookups. textAnimation
		// must be loaded before updateScreen, which cancels and starts it.
		super.onCreate(savedInstanceState);
		com.b.a.c.a(this, "YOUR_API_KEY");
		setContentView(R.layout.activity_status);

		setupBackground();

		ImageView banner = (ImageView) findViewById(R.id.imgStatusBanner);
		banner.setVisibility(View.GONE);

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		beepSound = MediaPlayer.create(this, R.raw.beep);
		bingSound = MediaPlayer.create(this, R.raw.bing);
		clickSound = MediaPlayer.create(this, R.raw.click);
		textAnimation = AnimationUtils.loadAnimation(this, R.animator.text_rotate);

		this.setupButtonSounds();
		this.setupServices();

		this.updateScreen();
		
		try {
			// Binding names the Play Store package explicitly, as service binding requires an
			// explicit intent on newer Android versions. Any failure to bind is ignored and the
			// screen stays usable.
			bindService(new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), billingConnection, Context.BIND_AUTO_CREATE);
		} catch (Exception ef) {
		}
		
		System.gc();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_status, menu);
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The handled keys return true so the system does not act on them as well. Menu forces
		// state 1 before opening the dashboard.
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU: {
			currentState = 1;
			openMenu();
			return true;
		}
		case KeyEvent.KEYCODE_VOLUME_UP: {

			// The volume keys change the music stream, the one the game's sounds play on by
			// default, and show the system volume bar.
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI);
			return true;
		}
		case KeyEvent.KEYCODE_VOLUME_DOWN: {

			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI);
			return true;
		}
		case KeyEvent.KEYCODE_BACK: {
			Back(null);
			return true;
		}
		}

// Any other key falls back to the default handling.
return false;
	}	
	
	@Override
	protected void onStop() {
		// Finishing here means leaving the screen ends this activity instance, and the next visit
		// goes through onCreate again.
		this.finish();

		// Each release and cancel sits in its own try block, so one failure does not skip the
		// cleanup after it.
		try {
			if (clickSound != null)
				clickSound.release();
		} catch (Exception e) {
		}
		try {
			if (beepSound != null)
				beepSound.release();
		} catch (Exception e) {
		}
		try {
			if (bingSound != null)
				bingSound.release();
		} catch (Exception e) {
		}
		try {
			if (countDownTimer != null)
				countDownTimer.cancel();
		} catch (Exception e) {
		}
		try {
			if (textAnimation.hasStarted())
				textAnimation.cancel();
		} catch (Exception e) {
		}

		try {
	        animHandler.removeCallbacks(scoringRunnable);
		} catch (Exception e) {
		}
		
		try {
	        animHandler.removeCallbacks(keyframeRunnable);
		} catch (Exception e) {
		}		
		
		// Matches the bindService call in onCreate. If binding never succeeded, the error is
		// swallowed.
		try {
			unbindService(billingConnection);
		} catch (Exception e) {
		}

		// Clearing the background drops this layout's drawable around the shared Dash.background
		// bitmap. The same API 16 split as in setupBackground applies.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			statusLayout.setBackground( null); 
		}
		else
		{
			statusLayout.setBackgroundDrawable( null); 
		}
		
		System.gc();

		super.onStop();
	}	
	
}
