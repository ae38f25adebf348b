/*
 * Switches the Level screen from imgBanner to adView when a(a_2) runs, recording
 * level.bannerShown. The error overload hides adView only while that flag is false, so a banner
 * once shown stays visible. b, c and d do nothing.
 */
package com.altara.palindrome;

import android.view.View;
import android.widget.ImageView;

import com.google.ads.AdView;
import com.google.ads.a_2;
import com.google.ads.c_2;
import com.google.ads.e_2;

class LevelAdListener implements c_2 {

	final Level level;
	private final ImageView imgBanner;
	private final AdView adView;

	LevelAdListener(Level level, ImageView imgBanner, AdView adView) {
		this.level = level;
		this.imgBanner = imgBanner;
		this.adView = adView;
	}

	@Override
	public void a(a_2 ad) {

		level.bannerShown = true;
		imgBanner.setVisibility(View.GONE);
		adView.setVisibility(View.VISIBLE);

	}

	@Override
	public void a(a_2 ad, e_2 errorCode) {

		if (!level.bannerShown) adView.setVisibility(View.INVISIBLE);
		
	}

	@Override
	public void b(a_2 ad) {}

	@Override
	public void c(a_2 ad) {}

	@Override
	public void d(a_2 ad) {}

}
