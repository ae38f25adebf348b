package com.altara.palindrome;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Launcher screen. Shows the title, then SplashTimeoutRunnable opens Dash after the delay unless
 * Back was pressed meanwhile.
 */
public class Splash extends Activity {

	/** Set by Back during the splash, so the timeout closes the app instead of opening Dash. */
	boolean exiting = false;

	@Override
	public void onBackPressed() {
		exiting = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splash);

		TextView title = (TextView) findViewById(R.id.txtSplash);
		title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Quintessential-Regular.ttf"));
		title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);

		(new Handler()).postDelayed(new SplashTimeoutRunnable(this), 2000);
	}

}
