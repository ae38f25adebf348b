package com.altara.palindrome;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Launcher screen. Shows the title, then SplashTimeoutRunnable opens Dash after the delay unless
 * Back was pressed meanwhile.
 */
public class Splash extends Activity {

	/** Set by Back during the splash, so the timeout closes the app instead of opening Dash. */
	boolean exiting = false;

	private AudioManager audioManager;

	@Override
	public void onBackPressed() {
		exiting = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splash);

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		TextView title = (TextView) findViewById(R.id.txtSplash);
		title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Quintessential-Regular.ttf"));
		title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);

		(new Handler()).postDelayed(new SplashTimeoutRunnable(this), 2000);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {

		case KeyEvent.KEYCODE_VOLUME_UP:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true;

		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
