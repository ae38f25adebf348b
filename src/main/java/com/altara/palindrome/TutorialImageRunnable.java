package com.altara.palindrome;

import android.widget.ImageView;

/**
 * Reposts itself on animHandler. While currentState is 6, Status.tutorialFrame is the frame index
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
			if (Status.tutorialFrame == 0) imgPicture.setImageResource(R.raw.tutorial_a);
			else if (Status.tutorialFrame == 1) imgPicture.setImageResource(R.raw.tutorial_b);
			else if (Status.tutorialFrame == 2) imgPicture.setImageResource(R.raw.tutorial_c);
			else if (Status.tutorialFrame == 3) imgPicture.setImageResource(R.raw.tutorial_d);

			// Swap cycle value
			if (Status.tutorialFrame == 0) Status.tutorialFrame = 1;
			else if (Status.tutorialFrame == 1) Status.tutorialFrame = 2;
			else if (Status.tutorialFrame == 2) Status.tutorialFrame = 3;
			else if (Status.tutorialFrame == 3) Status.tutorialFrame = 0;

			// Preserve image dimensions
			float screenDensity = status.getApplicationContext().getResources().getDisplayMetrics().density;
			// Sizes are in dp, 180 wide and 240 tall. At density 1.5 that is 270 by 360 pixels.
			int width = Math.round(180 * screenDensity);
			int height = Math.round(240 * screenDensity);

			// Display graphic
			imgPicture.getLayoutParams().height = height;
			imgPicture.getLayoutParams().width = width;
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
