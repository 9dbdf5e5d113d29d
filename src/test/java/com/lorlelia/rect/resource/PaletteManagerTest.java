package com.lorlelia.rect.resource;

import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaletteManagerTest {

	@Test
	public void aPaletteChangeAlwaysLeavesAnotherPalette() {
		PaletteManager palettes = new PaletteManager(RuntimeEnvironment.getApplication());
		for (int i = 0; i < 50; i++) {
			Palette before = palettes.getGamePalette();
			palettes.updateGamePalette();
			assertNotSame(before, palettes.getGamePalette());
		}
	}
}
