package com.lorlelia.rect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lorlelia.rect.resource.Resource;
import com.lorlelia.rect.screens.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsOnTheMenuWithAPaletteFromTheAsset() {
		GameView view = Phone.start();

		assertEquals(GameView.MENU_SCREEN, view.getState());
		assertTrue(view.getCurrentScreen() instanceof MenuScreen);
		assertNotNull(Resource.paletteManager.getGamePalette().getName());
	}
}
