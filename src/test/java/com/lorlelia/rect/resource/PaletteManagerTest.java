/*
 * Checks how a palette change picks the next palette. With several loaded, each of 50 changes in a
 * row must leave a palette object other than the one before. With just one left, a change keeps
 * that same object.
 */
package com.lorlelia.rect.resource;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;
import java.util.List;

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

	@Test
	public void aSinglePaletteStays() throws ReflectiveOperationException {
		PaletteManager palettes = new PaletteManager(RuntimeEnvironment.getApplication());
		Field field = PaletteManager.class.getDeclaredField("palettes");
		field.setAccessible(true);
		List<?> loaded = (List<?>) field.get(palettes);
		// The private palette list is cut down to the current palette alone; this relies on that
		// list being mutable.
		loaded.retainAll(List.of(palettes.getGamePalette()));

		Palette only = palettes.getGamePalette();
		palettes.updateGamePalette();
		assertSame(only, palettes.getGamePalette());
	}
}
