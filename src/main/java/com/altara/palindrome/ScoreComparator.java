/*
 * Sorts LevelRecords with the highest score first; compare delegates to compareScores.
 */
package com.altara.palindrome;

import java.util.Comparator;

class ScoreComparator implements Comparator<LevelRecord> {

	final Level level;

	ScoreComparator(Level level) {
		this.level = level;
	}

	// Orders records by descending score
	public int compareScores(LevelRecord levelRecord1, LevelRecord levelRecord2) {
		// For example, scores 10 and 30 give 30 - 10 = 20, which is positive, so the 30 record
		// sorts ahead.
		return levelRecord2.getScore() - levelRecord1.getScore();
	}

	@Override
	public int compare(LevelRecord levelRecord1, LevelRecord levelRecord2) {
		return compareScores(levelRecord1, levelRecord2);
	}

}
