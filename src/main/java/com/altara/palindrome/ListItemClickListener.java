package com.altara.palindrome;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.Map;

class ListItemClickListener implements AdapterView.OnItemClickListener {

	final Level level;
	private final ListView listView;

	ListItemClickListener(Level level, ListView listView) {
		this.level = level;
		this.listView = listView;
	}

	/**
	 * Opens the tapped row's level. Its "level" entry reads "Level 007"; the "Game Completed!" row
	 * opens nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Map<String, String> row = (Map<String, String>) listView.getItemAtPosition(position);
		String levelText = row.get("level");

		if (levelText.startsWith("Level ")) {
			Main.currentLevel = Integer.parseInt(levelText.substring(6));
			level.openGame();
		}

	}

}
