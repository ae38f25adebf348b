/*
 * Shows the hall-of-fame screen: one row per reached level, with its best score and a star image,
 * in the order ScoreComparator gives. populateHallOfFame reads the achieved level count and
 * per-level best scores from the "Palindrome" preferences, grades them against getPassingScore and
 * binds them to the list through a SimpleAdapter. The background reuses the static bitmap that
 * Dash.setupBackground fills. The static animateEntry flag decides whether the list auto-scrolls
 * or takes touches and clicks. Moves to the menu or into a game go through runnables posted on a
 * Handler, and onStop finishes the activity and releases its players.
 */
package com.altara.palindrome;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.ads.AdView;
import com.google.ads.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Level extends Activity {

	MediaPlayer clickPlayer;
	/**
	 * Created in onCreate from the slot and slots sounds and released in onStop; package-private,
	 * so other classes in this package can reach them.
	 */
	MediaPlayer slotPlayer;
	MediaPlayer slotsPlayer;
	AudioManager audioManager; 
	private LinearLayout backgroundLayout;
	boolean bannerShown = false;
	
	/**
	 * Static switch read by populateHallOfFame: true starts the auto-scroll runnables, and false
	 * attaches touch and item-click listeners. Dash.openLevels sets it to false before opening
	 * this screen.
	 */
	public static boolean animateEntry = false;
	
	// Level 181 marks the completed game (-1); unknown levels get 99999
	public static int getPassingScore(int level){
		// Scores repeat every ten levels by last digit: 0, 1 and 2 give 2500; 3 and 4 give 3000; 5
		// gives 3500; 6 and 7 give 4000; 8 gives 4500; 9 gives 5000. Example: level 57 gives 4000
		// and level 180 gives 2500. Zero, negatives and anything above 181 give 99999.
		int timeLimit = 99999;
		
		// timeLimit carries the passing score returned to callers. populateHallOfFame grades best
		// scores against it and treats -1 as the completion row.
		switch (level) {
		case 1:
			timeLimit = 2500;
			break;
		case 2:
			timeLimit = 2500;
			break;
		case 3:
			timeLimit = 3000;
			break;
		case 4:
			timeLimit = 3000;
			break;
		case 5:
			timeLimit = 3500;
			break;
		case 6:
			timeLimit = 4000;
			break;
		case 7:
			timeLimit = 4000;
			break;
		case 8:
			timeLimit = 4500;
			break;
		case 9:
			timeLimit = 5000;
			break;
		case 10:
			timeLimit = 2500;
			break;
		case 11:
			timeLimit = 2500;
			break;
		case 12:
			timeLimit = 2500;
			break;
		case 13:
			timeLimit = 3000;
			break;
		case 14:
			timeLimit = 3000;
			break;
		case 15:
			timeLimit = 3500;
			break;
		case 16:
			timeLimit = 4000;
			break;
		case 17:
			timeLimit = 4000;
			break;
		case 18:
			timeLimit = 4500;
			break;
		case 19:
			timeLimit = 5000;
			break;
		case 20:
			timeLimit = 2500;
			break;
		case 21:
			timeLimit = 2500;
			break;
		case 22:
			timeLimit = 2500;
			break;
		case 23:
			timeLimit = 3000;
			break;
		case 24:
			timeLimit = 3000;
			break;
		case 25:
			timeLimit = 3500;
			break;
		case 26:
			timeLimit = 4000;
			break;
		case 27:
			timeLimit = 4000;
			break;
		case 28:
			timeLimit = 4500;
			break;
		case 29:
			timeLimit = 5000;
			break;
		case 30:
			timeLimit = 2500;
			break;
		case 31:
			timeLimit = 2500;
			break;
		case 32:
			timeLimit = 2500;
			break;
		case 33:
			timeLimit = 3000;
			break;
		case 34:
			timeLimit = 3000;
			break;
		case 35:
			timeLimit = 3500;
			break;
		case 36:
			timeLimit = 4000;
			break;
		case 37:
			timeLimit = 4000;
			break;
		case 38:
			timeLimit = 4500;
			break;
		case 39:
			timeLimit = 5000;
			break;
		case 40:
			timeLimit = 2500;
			break;
		case 41:
			timeLimit = 2500;
			break;
		case 42:
			timeLimit = 2500;
			break;
		case 43:
			timeLimit = 3000;
			break;
		case 44:
			timeLimit = 3000;
			break;
		case 45:
			timeLimit = 3500;
			break;
		case 46:
			timeLimit = 4000;
			break;
		case 47:
			timeLimit = 4000;
			break;
		case 48:
			timeLimit = 4500;
			break;
		case 49:
			timeLimit = 5000;
			break;
		case 50:
			timeLimit = 2500;
			break;
		case 51:
			timeLimit = 2500;
			break;
		case 52:
			timeLimit = 2500;
			break;
		case 53:
			timeLimit = 3000;
			break;
		case 54:
			timeLimit = 3000;
			break;
		case 55:
			timeLimit = 3500;
			break;
		case 56:
			timeLimit = 4000;
			break;
		case 57:
			timeLimit = 4000;
			break;
		case 58:
			timeLimit = 4500;
			break;
		case 59:
			timeLimit = 5000;
			break;
		case 60:
			timeLimit = 2500;
			break;
		case 61:
			timeLimit = 2500;
			break;
		case 62:
			timeLimit = 2500;
			break;
		case 63:
			timeLimit = 3000;
			break;
		case 64:
			timeLimit = 3000;
			break;
		case 65:
			timeLimit = 3500;
			break;
		case 66:
			timeLimit = 4000;
			break;
		case 67:
			timeLimit = 4000;
			break;
		case 68:
			timeLimit = 4500;
			break;
		case 69:
			timeLimit = 5000;
			break;
		case 70:
			timeLimit = 2500;
			break;
		case 71:
			timeLimit = 2500;
			break;
		case 72:
			timeLimit = 2500;
			break;
		case 73:
			timeLimit = 3000;
			break;
		case 74:
			timeLimit = 3000;
			break;
		case 75:
			timeLimit = 3500;
			break;
		case 76:
			timeLimit = 4000;
			break;
		case 77:
			timeLimit = 4000;
			break;
		case 78:
			timeLimit = 4500;
			break;
		case 79:
			timeLimit = 5000;
			break;
		case 80:
			timeLimit = 2500;
			break;
		case 81:
			timeLimit = 2500;
			break;
		case 82:
			timeLimit = 2500;
			break;
		case 83:
			timeLimit = 3000;
			break;
		case 84:
			timeLimit = 3000;
			break;
		case 85:
			timeLimit = 3500;
			break;
		case 86:
			timeLimit = 4000;
			break;
		case 87:
			timeLimit = 4000;
			break;
		case 88:
			timeLimit = 4500;
			break;
		case 89:
			timeLimit = 5000;
			break;
		case 90:
			timeLimit = 2500;
			break;
		case 91:
			timeLimit = 2500;
			break;
		case 92:
			timeLimit = 2500;
			break;
		case 93:
			timeLimit = 3000;
			break;
		case 94:
			timeLimit = 3000;
			break;
		case 95:
			timeLimit = 3500;
			break;
		case 96:
			timeLimit = 4000;
			break;
		case 97:
			timeLimit = 4000;
			break;
		case 98:
			timeLimit = 4500;
			break;
		case 99:
			timeLimit = 5000;
			break;
		case 100:
			timeLimit = 2500;
			break;
		case 101:
			timeLimit = 2500;
			break;
		case 102:
			timeLimit = 2500;
			break;
		case 103:
			timeLimit = 3000;
			break;
		case 104:
			timeLimit = 3000;
			break;
		case 105:
			timeLimit = 3500;
			break;
		case 106:
			timeLimit = 4000;
			break;
		case 107:
			timeLimit = 4000;
			break;
		case 108:
			timeLimit = 4500;
			break;
		case 109:
			timeLimit = 5000;
			break;
		case 110:
			timeLimit = 2500;
			break;
		case 111:
			timeLimit = 2500;
			break;
		case 112:
			timeLimit = 2500;
			break;
		case 113:
			timeLimit = 3000;
			break;
		case 114:
			timeLimit = 3000;
			break;
		case 115:
			timeLimit = 3500;
			break;
		case 116:
			timeLimit = 4000;
			break;
		case 117:
			timeLimit = 4000;
			break;
		case 118:
			timeLimit = 4500;
			break;
		case 119:
			timeLimit = 5000;
			break;
		case 120:
			timeLimit = 2500;
			break;
		case 121:
			timeLimit = 2500;
			break;
		case 122:
			timeLimit = 2500;
			break;
		case 123:
			timeLimit = 3000;
			break;
		case 124:
			timeLimit = 3000;
			break;
		case 125:
			timeLimit = 3500;
			break;
		case 126:
			timeLimit = 4000;
			break;
		case 127:
			timeLimit = 4000;
			break;
		case 128:
			timeLimit = 4500;
			break;
		case 129:
			timeLimit = 5000;
			break;
		case 130:
			timeLimit = 2500;
			break;
		case 131:
			timeLimit = 2500;
			break;
		case 132:
			timeLimit = 2500;
			break;
		case 133:
			timeLimit = 3000;
			break;
		case 134:
			timeLimit = 3000;
			break;
		case 135:
			timeLimit = 3500;
			break;
		case 136:
			timeLimit = 4000;
			break;
		case 137:
			timeLimit = 4000;
			break;
		case 138:
			timeLimit = 4500;
			break;
		case 139:
			timeLimit = 5000;
			break;
		case 140:
			timeLimit = 2500;
			break;
		case 141:
			timeLimit = 2500;
			break;
		case 142:
			timeLimit = 2500;
			break;
		case 143:
			timeLimit = 3000;
			break;
		case 144:
			timeLimit = 3000;
			break;
		case 145:
			timeLimit = 3500;
			break;
		case 146:
			timeLimit = 4000;
			break;
		case 147:
			timeLimit = 4000;
			break;
		case 148:
			timeLimit = 4500;
			break;
		case 149:
			timeLimit = 5000;
			break;
		case 150:
			timeLimit = 2500;
			break;
		case 151:
			timeLimit = 2500;
			break;
		case 152:
			timeLimit = 2500;
			break;
		case 153:
			timeLimit = 3000;
			break;
		case 154:
			timeLimit = 3000;
			break;
		case 155:
			timeLimit = 3500;
			break;
		case 156:
			timeLimit = 4000;
			break;
		case 157:
			timeLimit = 4000;
			break;
		case 158:
			timeLimit = 4500;
			break;
		case 159:
			timeLimit = 5000;
			break;
		case 160:
			timeLimit = 2500;
			break;
		case 161:
			timeLimit = 2500;
			break;
		case 162:
			timeLimit = 2500;
			break;
		case 163:
			timeLimit = 3000;
			break;
		case 164:
			timeLimit = 3000;
			break;
		case 165:
			timeLimit = 3500;
			break;
		case 166:
			timeLimit = 4000;
			break;
		case 167:
			timeLimit = 4000;
			break;
		case 168:
			timeLimit = 4500;
			break;
		case 169:
			timeLimit = 5000;
			break;
		case 170:
			timeLimit = 2500;
			break;
		case 171:
			timeLimit = 2500;
			break;
		case 172:
			timeLimit = 2500;
			break;
		case 173:
			timeLimit = 3000;
			break;
		case 174:
			timeLimit = 3000;
			break;
		case 175:
			timeLimit = 3500;
			break;
		case 176:
			timeLimit = 4000;
			break;
		case 177:
			timeLimit = 4000;
			break;
		case 178:
			timeLimit = 4500;
			break;
		case 179:
			timeLimit = 5000;
			break;
		case 180:
			timeLimit = 2500;
			break;
		case 181:
			// This is the only negative result, so callers must test for -1 before adding margins
			// to it, as populateHallOfFame does.
			timeLimit = -1;
			break;
		}
		
		return timeLimit;
	}
	
	/**
	 * Reuses the static bitmap decoded by Dash instead of decoding again, so this screen does no
	 * image loading of its own.
	 */
	private void setupBackground(){
		
		int currentVersion;
		
		BitmapDrawable backgroundDrawable;
		
		Log.w("Palindrome","SetupBackground - Level");
		
		backgroundLayout = (LinearLayout) findViewById(R.id.LLevel);
		
		currentVersion = android.os.Build.VERSION.SDK_INT;
		
		// Same API 16 split as in Dash: setBackground where it exists, setBackgroundDrawable
		// before it.
		if (currentVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN){
			
			backgroundDrawable = new BitmapDrawable(getResources(), Dash.background);
			
			backgroundLayout.setBackground(backgroundDrawable);
		
		} else {
			
			backgroundDrawable = new BitmapDrawable(getResources(), Dash.background);
			
			backgroundLayout.setBackgroundDrawable(backgroundDrawable);
		}
		
		Log.w("Palindrome","SetupBackground - Finished!");

		System.gc();
		
	}
	/**
	 * Posts LevelToDashRunnable on a Handler for this thread, so the switch back to the menu
	 * happens after the current key or back event returns.
	 */
	public void returnToDash(){
		
		System.gc();
		
		LevelToDashRunnable levelToDashRunnable =  
			new LevelToDashRunnable(this);
			
		(new Handler()).post(levelToDashRunnable);
	}
	
	/**
	 * Hides the banner image before requesting an ad and hands both views to LevelAdListener,
	 * which is set as the ad's listener. onCreate calls this only while Main.unlockedLevel is
	 * below 10.
	 */
	public void loadAds() {
		   
		AdView ad = (AdView) findViewById(R.id.ad);
		ImageView banner = (ImageView) findViewById(R.id.imgFameBanner);
		banner.setVisibility(ImageView.GONE);
		
		ad.setAdListener(new LevelAdListener(this, banner,ad));
		
		d_2 adRequest = new d_2();
		adRequest.a("games");
		ad.a(adRequest);
	}
	
	/**
	 * Builds the hall-of-fame rows: one record per level from 1 to the stored Achieved count, each
	 * holding its stored best score. It then sorts, formats and binds them. A negative Achieved
	 * leaves the list without an adapter, and zero gives an empty adapter.
	 */
	public void populateHallOfFame(){

		ListView gamesList;
		int[] starImageIds;
		SimpleAdapter listAdapter;
		
		Typeface font = 
				Typeface.createFromAsset(getAssets(), "fonts/Quintessential-Regular.ttf");
		
		gamesList = (ListView) findViewById(R.id.lstHallOfFame);
		TextView fame = 
			(TextView) findViewById(R.id.txtFame);
		
		fame.setTypeface(font);
		fame.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30);
				
		SharedPreferences sharedValues = 
			getSharedPreferences("Palindrome", MODE_PRIVATE);
		
		// Achieved defaults to 1, so a fresh install still lists level 1 with a best score of 0.
		int achieved = sharedValues.getInt("Achieved", 1);
		
		if (achieved >= 0){
		
			int level;
			int score;
			String scoreString;
			String levelString;
			int passingScore;
			LevelRecord levelRecord;
			List<LevelRecord> fameList;
			List<Map<String, String>> fameListMap;
			Map<String, LevelRecord> fameMap;  
			
			// Keyed by the level number as text, so each level appears once. The display order
			// comes only from the sort below, not from the map.
			fameMap = new HashMap<String, LevelRecord>();
			
			for(level = 1; level <= achieved; level++) {  
				
				// A level with no stored best score reads as 0.
				score = sharedValues.getInt("BestScore-L" + level, 0);
	
				levelRecord = new LevelRecord(this, level, score);
				fameMap.put(String.valueOf(level), levelRecord);
				
			}
			
			fameList = new ArrayList<LevelRecord>(fameMap.values()); 
			
			// ScoreComparator alone decides the order of the rows shown.
			Collections.sort(fameList, new ScoreComparator(this));
			
			// Resource ids for zero to three stars, indexed by the grading below.
			starImageIds =
				new int[] {R.raw.stars0, R.raw.stars1, R.raw.stars2, R.raw.stars3};
			
			fameListMap = new ArrayList<Map<String, String>>();
			
			for (LevelRecord lRecord : fameList) {
				// Numbers are padded to a fixed width by turning the padding spaces into zeros.
				// Example: score 4200 becomes 000004200, and level 7 becomes 007.
				scoreString = String.format("%9s", String.valueOf(lRecord.getScore())).replace(' ', '0');
				levelString = String.format("%3s", String.valueOf(lRecord.getLevel())).replace(' ', '0');
				passingScore = getPassingScore(lRecord.getLevel()); 

				Map<String, String> mapRecord = new HashMap<String, String>();
				
				// Level 181 gets -1 from getPassingScore and shows as the completion row with an
				// empty score.
				if(passingScore != -1){				
					mapRecord.put("level", "Level " + levelString);
					mapRecord.put("score", scoreString);
				}
				else {
					mapRecord.put("level", "Game Completed!");
					mapRecord.put("score","");
				}
				
				// Stars depend on how far the score is above the level's passing score. With one of
				// 3000: up to 3100 uses stars0, 3101 to 3400 uses stars1, 3401 to 3700 uses
				// stars2. Above 3700, and the completion row, use stars3. SimpleAdapter treats a
				// numeric string bound to an ImageView as a resource id, so the id is stored as
				// text.
				if(lRecord.getScore() <= passingScore + 700 && passingScore != -1){
					if(lRecord.getScore() > passingScore + 400)	
						mapRecord.put("stars", Integer.toString(starImageIds[2]));
					else if(lRecord.getScore() > passingScore + 100)
						mapRecord.put("stars", Integer.toString(starImageIds[1]));
					else
						mapRecord.put("stars", Integer.toString(starImageIds[0]));
				}
				else
					mapRecord.put("stars", Integer.toString(starImageIds[3]));
				
				fameListMap.add(mapRecord);
			}
			
			// Keys and view ids pair by position: level text, stars image and score text in the
			// activity_list row layout.
			String[] keys = {"level", "stars", "score"};
			int[] views = { R.id.txtListLevel, R.id.imgListStars, R.id.txtListScore};
			listAdapter = new SimpleAdapter(getBaseContext(), fameListMap, 
				R.layout.activity_list, keys, views);
			
			gamesList.setAdapter(listAdapter);
			
			// A transparent selector removes the pressed-row highlight.
			gamesList.setSelector(android.R.color.transparent);
	
			// With animateEntry set, one scroll runs once the list has been laid out and a second
			// runs 2000 ms later. No touch or click listeners are attached in this branch.
			if (animateEntry == true) {
				gamesList.post(new ListScrollRunnable(this, gamesList));
				
				DelayedScrollRunnable runnable = 
					new DelayedScrollRunnable(this, gamesList);
				
				(new Handler()).postDelayed(runnable, 2000);
			} else { 
				// Without the entry animation, the list takes touch input and row clicks through
				// the listener classes, each built with this activity.
				gamesList.setOnTouchListener(new ListTouchListener(this));
				
				gamesList.setOnItemClickListener(new ListItemClickListener(this, gamesList));
			}
		}
	}
	
	/**
	 * Posts OpenGameRunnable, so the game opens after the current event finishes.
	 */
	public void openGame() {
		
		OpenGameRunnable openGameRunnable =  
			new OpenGameRunnable(this);
			
		(new Handler()).post(openGameRunnable);
	}
	
	@Override
	public void onBackPressed() {
		returnToDash();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        com.b.a.c.a(this, "YOUR_API_KEY");
		
		// setContentView must come before setupBackground and populateHallOfFame, which look up
		// views in this layout.
		setContentView(R.layout.activity_level);
		
		setupBackground();
		
		// The banner is hidden up front; loadAds hides it again and passes it to LevelAdListener.
		ImageView banner = (ImageView) findViewById(R.id.imgFameBanner);
		banner.setVisibility(ImageView.GONE);
		
		audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		
		slotPlayer = MediaPlayer.create(this, R.raw.slot);
		slotsPlayer = MediaPlayer.create(this, R.raw.slots);
		
		populateHallOfFame();
		
		// Ads are requested only while fewer than 10 levels are unlocked.
		if(Main.unlockedLevel < 10)
			loadAds();
		
		System.gc();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_level, menu);
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		// Back and menu both return to the menu screen, and the volume keys adjust the music
		// stream. Each handled key is consumed, so the default action does not also run.
		switch (keyCode) {
		// Returns to Dash
		case KeyEvent.KEYCODE_BACK:
			returnToDash();
			handled = true;
			break;
		case KeyEvent.KEYCODE_MENU:
			handled = true;
			returnToDash();
			break;
			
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
		default:
			break;
		}

		return handled;
	}
	
	@Override
	protected void onStop() {
		
		// Finishing on every stop means reopening this screen always creates a new instance and
		// rebuilds the list.
		finish();
		
		// Each player is released in its own try block, so a failure on one does not skip the
		// others or the background cleanup.
		try {
			
			if (clickPlayer != null)
				clickPlayer.release();
		}
		catch(Exception e) {}
		
		try {
			
			if (slotPlayer != null)
				slotPlayer.release();
				
		}
		catch(Exception e) {}
		
		try {
			
			if (slotsPlayer != null)
				slotsPlayer.release();
		}
		catch(Exception e) {}
		
		
		int currentVersion = android.os.Build.VERSION.SDK_INT;
		
		// Clearing the layout background drops this drawable, while Dash.background stays cached
		// for other screens.
		if (currentVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN){
			
			backgroundLayout.setBackground(null);
			
		} else { 
					
			backgroundLayout.setBackgroundDrawable(null);
		}
		
		
		System.gc();
		
		super.onStop();
		
	}
	
}
