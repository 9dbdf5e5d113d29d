/*
 * Checks that leaving the menu with a tap starts a game whose current score reads zero.
 */
package com.lorlelia.rect;

import static org.junit.Assert.assertEquals;

import com.lorlelia.rect.resource.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartGameTest {

	@Test
	public void aTapOnTheMenuStartsAGameWithScoreZero() {
		Phone.startGame();

		assertEquals(0, Resource.scoreManager.getCurrentScore());
	}
}
