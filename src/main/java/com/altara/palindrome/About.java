/*
 * An about screen that fills its layout with the shared Dash.background bitmap, sets fonts and
 * text, fades in a signature, and puts a touch listener on the rate button. It requests a banner
 * ad only while Main.unlockedLevel is below 10. The back and menu keys both leave through
 * exitActivity, which hands navigation to an AboutDashLauncher. onStop ends the activity itself,
 * frees the click player and detaches the background.
 */
package com.altara.palindrome;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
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

import com.google.ads.AdView;
import com.google.ads.d_2;

public class About extends Activity
{
	/**
	 * Click sound, created in onCreate and released in onStop; it has package access rather than
	 * private.
	 */
	MediaPlayer mediaPlayer;

	private AudioManager audioManager;
	private LinearLayout aboutLayout;
	private Animation fadeAnimation;
	boolean bannerShown = false;

	private void setupBackground()
	{
		Log.w("Palindrome", "SetupBackground - About");
		aboutLayout = (LinearLayout) findViewById(R.id.LAbout);
		// setBackground exists only from API 16, so older devices use the deprecated
		// setBackgroundDrawable; onStop repeats the same split.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
			aboutLayout.setBackground(new BitmapDrawable(getResources(), Dash.background));
		else
			aboutLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), Dash.background));

		Log.w("Palindrome", "SetupBackground - Finished!");
		System.gc();
	}

	/**
	 * A public method taking a View matches the form Android needs for a layout onClick handler.
	 */
	public void Rate(View button)
	{
		// The market: scheme with this app's own package name points at its store listing.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
		// Without an app that handles market: URIs, startActivity throws
		// ActivityNotFoundException, so the button simply does nothing instead of crashing.
		try
		{
			startActivity(rateIntent);
		}
		catch (ActivityNotFoundException ignored)
		{
		}
	}

	public void exitActivity()
	{
		System.gc();
		AboutDashLauncher aboutDash = new AboutDashLauncher(this);
		// Posting to a Handler on the current thread runs the launcher after the current key or
		// back event has returned.
		new Handler().post(aboutDash);
	}

	public void loadBannerAd()
	{
		AdView adView = (AdView) findViewById(R.id.ad);
		ImageView mainBanner = (ImageView) findViewById(R.id.imgAboutBanner);

		// The static banner image stays hidden while the ad loads; the listener gets both views.
		mainBanner.setVisibility(View.GONE);

		adView.setAdListener(new AboutAdListener(this, mainBanner, adView));
		d_2 adRequest = new d_2();
		adRequest.a("games");
		adView.a(adRequest);
	}

	public void setupText()
	{
		// Setup the Button
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Quintessential-Regular.ttf");
		Button btnRate = (Button) findViewById(R.id.btnRate);
		TextView btntxt = (TextView) findViewById(R.id.txtAbout);
		btnRate.setTypeface(font);
		btntxt.setTypeface(font);
		btntxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30F);

		// Description
		TextView txtDescription = (TextView) findViewById(R.id.txtAboutDescription);
		txtDescription.setTypeface(font);
		txtDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F);

		txtDescription.setText("Thank-you for downloading Palindrome. "
				+ "Palindrome includes an amazing 180 unique levels and gets extremely challenging. "
				+ "Our intention was to help improve the memory and challenge those who play by requiring the player to memorize the order of each Palindrome they create. "
				+ "If you have any questions or issues please let us know. We are always here to help and many thanks again for playing!");

		TextView txtSignature = (TextView) findViewById(R.id.txtSignature);
		Typeface signature = Typeface.createFromAsset(getAssets(), "fonts/GreatVibes-Regular.ttf");
		txtSignature.setTypeface(signature);
		txtSignature.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25F);
		// reset and clearAnimation below make the fade start from its first frame each time
		// setupText runs.
		fadeAnimation = AnimationUtils.loadAnimation(this, R.animator.text_fadein);

		fadeAnimation.reset();
		txtSignature.clearAnimation();
		txtSignature.startAnimation(fadeAnimation);
	}

	public void setupRateButton()
	{
		((Button) findViewById(R.id.btnRate)).setOnTouchListener(new AboutTouchSoundListener(this));
	}

	/**
	 * super is not called, so the default back handling never runs and exitActivity decides where
	 * to go.
	 */
	public void onBackPressed()
	{
		exitActivity();
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		com.analytics.session.SessionTracker.start(this, "YOUR_APP_KEY");
		setContentView(R.layout.activity_about);
		setupBackground();

		((ImageView) findViewById(R.id.imgAboutBanner)).setVisibility(View.GONE);

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		mediaPlayer = MediaPlayer.create(this, R.raw.click);

		setupRateButton();
		setupText();

		// For example, unlockedLevel 9 requests an ad, while 10 or more leaves the banner image
		// hidden.
		if (Main.unlockedLevel < 10)
			loadBannerAd();
		
		System.gc();
	}

	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.activity_about, menu);
		return true;
	}

	/**
	 * Menu and back both leave through exitActivity; keys other than those and the volume keys
	 * return false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled = false;
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_MENU:
			exitActivity();
			handled = true;
			break;

		case KeyEvent.KEYCODE_VOLUME_DOWN:
			// The volume keys change media volume even when nothing plays.
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI);
			handled = true;
			break;

		case KeyEvent.KEYCODE_VOLUME_UP:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI);
			handled = true;
			break;

		case KeyEvent.KEYCODE_BACK:
			exitActivity();

			handled = true;
			break;
		}
		return handled;
	}

	protected void onStop()
	{
		// finish here means the about screen is dropped as soon as it stops being visible, rather
		// than kept on the back stack.
		finish();

		try
		{
			// mediaPlayer is null if MediaPlayer.create failed; any error from release is ignored
			// so the cleanup below still runs.
			if (mediaPlayer != null)
				mediaPlayer.release();
		}
		catch (Exception ignored)
		{
		}

		// Clearing the background unhooks the drawable wrapping Dash.background from this layout.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
			aboutLayout.setBackground(null);
		else
			aboutLayout.setBackgroundDrawable(null);

		System.gc();
		super.onStop();
	}
}
