package com.altara.palindrome;

import android.widget.ImageView;

/**
 * Reposts itself on animHandler. While currentState is 6, Status.sessionScore is the frame index
 * and cycles 0 to 3. Any other value leaves the image and the index unchanged.
 */
class TutorialImageRunnable implements Runnable {

	final Status status;

	TutorialImageRunnable(Status status) {
		this.status = status;
	}

	public void run() {
		
		ImageView imgPicture = (ImageView) status.findViewById(R.id.imgPicture);

		// Still in tutorial?
		if (Status.currentState == 6) {

			// Swap picture
			if (Status.sessionScore == 0) imgPicture.setImageResource(R.raw.tutorial_a);
			else if (Status.sessionScore == 1) imgPicture.setImageResource(R.raw.tutorial_b);
			else if (Status.sessionScore == 2) imgPicture.setImageResource(R.raw.tutorial_c);
			else if (Status.sessionScore == 3) imgPicture.setImageResource(R.raw.tutorial_d);

			// Swap cycle value
			if (Status.sessionScore == 0) Status.sessionScore = 1;
			else if (Status.sessionScore == 1) Status.sessionScore = 2;
			else if (Status.sessionScore == 2) Status.sessionScore = 3;
			else if (Status.sessionScore == 3) Status.sessionScore = 0;

			// Preserve image dimensions
			float screenDensity = status.getApplicationContext().getResources().getDisplayMetrics().density;
			// Sizes are in dp, 180 wide and 240 tall. At density 1.5 that is 270 by 360 pixels.
			int pixels = Math.round(180 * screenDensity);
			int pixels2 = Math.round(240 * screenDensity);

			// Display graphic
			imgPicture.getLayoutParams().height = pixels2;
			imgPicture.getLayoutParams().width = pixels;
			// Layout params are set before the view is shown, so it first appears at the scaled
			// size.
			imgPicture.setVisibility(ImageView.VISIBLE);

			// Run again after the animation delay
			status.animHandler.postDelayed(this, status.animationDelay);

		} else {

			// Remove other callbacks on animHandler
			imgPicture.clearAnimation();
			status.animHandler.removeCallbacks(status.keyframeRunnable);

		}

	}

}
