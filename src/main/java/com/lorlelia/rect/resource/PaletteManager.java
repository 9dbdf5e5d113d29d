/*
 * Loads every palette from a bundled JSON asset into a list at construction, then keeps one as the
 * game palette that other code reads through getGamePalette. The constructor loads before choosing
 * because randomPalette draws an index from the list size, and Random.nextInt rejects a bound of
 * zero. Calling updateGamePalette again switches to a different palette.
 */
package com.lorlelia.rect.resource;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaletteManager {
	private ArrayList<Palette> palettes = new ArrayList<Palette>();
	private Context context;
	private Palette gamePalette;
	
	public PaletteManager(Context context) {
		this.context = context;
		this.loadPalettes();
		this.updateGamePalette();
	}
	
	/**
	 * Reads the whole asset, 40000 bytes at most a read, and closes it.
	 */
	public void loadPalettes() {
		String content = null;
		
		try (InputStream is = this.context.getAssets().open("palletes/palletes.json")) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] byteContent = new byte[40000];
			int read;
			while ((read = is.read(byteContent)) != -1) {
				out.write(byteContent, 0, read);
			}
			content = out.toString();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		try {
			// Expects an object whose "palettes" object holds a "palette" array; each entry gives
			// its colors as colors.hex strings and its name as title.__cdata. A JSONException ends
			// the loop and keeps the palettes already added.
			JSONArray palletes = new JSONObject(content).
					getJSONObject("palettes").getJSONArray("palette");
			for (int i = 0; i < palletes.length(); i++) {
				JSONObject pallete = palletes.getJSONObject(i);
				
				JSONArray hexValues = pallete.getJSONObject("colors").getJSONArray("hex");
				String name = pallete.getJSONObject("title").getString("__cdata");
				
				Palette p = new Palette();
				p.setName(name);
				p.loadJSONArray(hexValues);
				
				this.palettes.add(p);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Picks a palette whose name differs from the current one by reference comparison; a single
	 * palette stays.
	 */
	public void updateGamePalette() {
		Palette next = this.randomPalette();
		if (this.gamePalette != null && this.palettes.size() > 1 &&
			next.getName() == this.gamePalette.getName()) {
			
			// On the first call gamePalette is null, so any draw is taken; later calls draw again
			// until the name differs.
			this.updateGamePalette();
			return;
		}
		this.gamePalette = next;
	}
	
	public Palette getGamePalette() {
		return this.gamePalette;
	}
	
	public Palette randomPalette() {
		Random r = new Random();
		int index = r.nextInt(this.palettes.size());
		
		return this.palettes.get(index);
	}
}
