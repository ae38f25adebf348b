package com.altara.palindrome;

/**
 * One row of the level list: a reached level and its best score.
 */
class LevelRecord {

	final Level level;
	private final int levelNumber;
	private final int score;

	LevelRecord(Level level, int levelNumber, int score) {
		this.level = level;
		this.levelNumber = levelNumber;
		this.score = score;
	}

	public int getLevel() {
		return levelNumber;
	}

	public int getScore() {
		return score;
	}

}
