/*
 * Checks the stage rules kept in Preference, stage locks and best scores, and ScoreToStar's star
 * counts against its score thresholds for stage 1.
 */
package com.melverio.game.forestmen;

import static org.junit.Assert.*;

import android.content.Context;


import com.melverio.game.forestmen.global.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void stageOneIsOpenAndOthersOpenOnlyWhenSet() {
		Context c = RuntimeEnvironment.getApplication();
		assertFalse(Preference.isLock(c, 1));
		assertTrue(Preference.isLock(c, 2));
		Preference.setLock(c, 3);
		assertFalse(Preference.isLock(c, 3));
		assertTrue(Preference.isLock(c, 2));
		assertTrue(Preference.isLock(c, 4));
	}

	@Test
	public void bestStartsAtZeroAndKeepsTheHigherScore() {
		Context c = RuntimeEnvironment.getApplication();
		assertEquals(0, Preference.getBest(c, 4));
		// A lower score leaves the best unchanged, so 40000 after 50000 keeps 50000.
		Preference.setBest(c, 50000, 4);
		Preference.setBest(c, 40000, 4);
		assertEquals(50000, Preference.getBest(c, 4));
		Preference.setBest(c, 60000, 4);
		assertEquals(60000, Preference.getBest(c, 4));
		// Each stage keeps its own best, so stage 5 still reads 0.
		assertEquals(0, Preference.getBest(c, 5));
	}

	@Test
	public void starsStepAtEachThreshold() {
		// For stage 1 the first star steps at 30000 and 45000, the second at 60000 and 65000, and
		// the third at 70000 and 75000.
		assertArrayEquals(new int[] { 0, 0, 0 }, ScoreToStar.translate(29999, 1));
		assertArrayEquals(new int[] { 1, 0, 0 }, ScoreToStar.translate(30000, 1));
		assertArrayEquals(new int[] { 2, 0, 0 }, ScoreToStar.translate(45000, 1));
		assertArrayEquals(new int[] { 2, 1, 0 }, ScoreToStar.translate(60000, 1));
		assertArrayEquals(new int[] { 2, 2, 0 }, ScoreToStar.translate(65000, 1));
		assertArrayEquals(new int[] { 2, 2, 1 }, ScoreToStar.translate(70000, 1));
		assertArrayEquals(new int[] { 2, 2, 2 }, ScoreToStar.translate(75000, 1));
		// 44999 is still one star, so each threshold counts from its exact value.
		assertArrayEquals(new int[] { 1, 0, 0 }, ScoreToStar.translate(44999, 1));
	}
}
