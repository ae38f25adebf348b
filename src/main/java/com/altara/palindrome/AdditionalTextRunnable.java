/*
 * Cycles random palindromes through txtAdditional while Status.currentState is 7. Each run sets
 * new text with a fade and reposts itself on animHandler after animationDelay. In any other state
 * it clears the view's animation, removes scoringRunnable from animHandler and stops reposting.
 */
package com.altara.palindrome;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

class AdditionalTextRunnable implements Runnable {

	final Status status;

	AdditionalTextRunnable(Status status) {
		this.status = status;
	}

	public void run() {

		TextView txtAdditional = (TextView) status.findViewById(R.id.txtAdditional);
		Animation animation = new AlphaAnimation(1.00f, 0.00f);

		String additionalText = status.generateRandomPalindrome();

		if (Status.currentState == 7 && additionalText != "") {

			// Swap text line top
			txtAdditional.setText(additionalText);
			// Fades from full to zero opacity over two seconds.
			animation.setDuration(2000);
			txtAdditional.setAnimation(animation);

			// Run again after the animation delay
			status.animHandler.postDelayed(this, status.animationDelay);

		} else if (Status.currentState != 7) {

			// Remove other callbacks on animHandler
			txtAdditional.clearAnimation();
			status.animHandler.removeCallbacks(status.scoringRunnable);

		}

	}

}
