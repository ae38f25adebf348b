/*
 * Passes each tapped tile button to Main.tapTile, which adds its digit and gives it a new one.
 */
package com.altara.palindrome;

import android.view.View;
import android.widget.Button;

class MainTileClickListener implements View.OnClickListener {

	final Main main;

	MainTileClickListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		main.tapTile((Button) v);
	}

}
