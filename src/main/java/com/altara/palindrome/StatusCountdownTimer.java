/*
 * Runs the on-screen countdown for Status. Ticks with 4 down to 2 whole seconds left beep and show
 * one less. The tick at 1 second plays a bing, cancels status.countDownTimer and calls
 * Continue(null).
 */
package com.altara.palindrome;

import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.widget.TextView;

class StatusCountdownTimer extends CountDownTimer {

	final Status status;

	StatusCountdownTimer(Status status, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.status = status;
	}

	public void onTick(long millisUntilFinished) {

		// Integer division truncates; for example, 3999 ms gives 3, which is shown as 2.
		int timeLeft = (int) (millisUntilFinished/1000);
		TextView txtDescription = (TextView) status.findViewById(R.id.txtDescription);

		if (timeLeft <= 4 && timeLeft > 1) {
			if (status.beepSound != null)
				status.beepSound.release();
			status.beepSound = MediaPlayer.create(status, R.raw.beep);
			status.beepSound.start();
			txtDescription.setText(String.valueOf(timeLeft-1));
		}

		if (timeLeft == 1) {

			if (status.bingSound != null)
				status.bingSound.release();
			status.bingSound = MediaPlayer.create(status, R.raw.bing);
			status.bingSound.start();

			status.countDownTimer.cancel();
			status.Continue(null);

		}

	}

	/**
	 * Left empty, since the hand-off to Continue happens in onTick.
	 */
	public void onFinish() {}

}
