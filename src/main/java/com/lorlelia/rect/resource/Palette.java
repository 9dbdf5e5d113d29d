/*
 * Holds a named set of five opaque ARGB colors parsed from JSON hex strings and hands out random
 * picks, optionally avoiding one given color.
 */
package com.lorlelia.rect.resource;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

public class Palette {
	private String name;
	private int colors[] = new int[5];
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return this.name;
	}
	
	public void loadJSONArray(JSONArray hexValues) {
		for (int i = 0; i < hexValues.length(); i++) {
			try {
				// Parses the string as base 16 and forces the alpha byte to 0xFF, so "1a2b3c"
				// becomes 0xFF1A2B3C; a failed parse leaves that slot unchanged and the loop goes
				// on.
				this.colors[i] = (Integer.parseInt(hexValues.getString(i), 16) | 0xFF000000);
				
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	public int randomColor() {
		Random r = new Random();
		int index = r.nextInt(this.colors.length);
		return this.colors[index];
	}
	
	public int randomColor(int excludeColor) {
		int next = randomColor();
		if (next == excludeColor) {
			next = randomColor(excludeColor);
		}
		
		return next;
	}
}
