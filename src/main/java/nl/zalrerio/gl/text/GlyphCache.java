/*
 * Caches rendered glyphs for one cache key, creating each glyph on first request and returning the
 * same instance afterwards. Single characters 1–127 sit in a fixed array indexed by code.
 * Everything else, including code 0 and multi-character strings, goes in a map keyed by the
 * string. A tab is built from the space glyph; all other glyphs come from the glyph producer.
 */
package nl.zalrerio.gl.text;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import nl.zalrerio.common.Area2D;
import nl.zalrerio.styledtext.render.IGlyphCache;

/**
 * Stores rendered glyphs for a single font/style key.
 */
class GlyphCache implements IGlyphCache {

	/**
	 * The unique key associated with this glyph cache.
	 */
	private final GlyphCacheKey key;
	
	private final IGlyphProducer glyphProducer;
	/**
	 * Indexed by code 1–127; slot 0 is never used, since code 0 stands for "not a single ASCII
	 * char".
	 */
	private TextureGlyph[] asciiGlyphs;
	private Map<String, TextureGlyph> glyphs;

	public GlyphCache(GlyphCacheKey key, IGlyphProducer gp) {
		this.key = key;
		glyphProducer = gp;
		
		asciiGlyphs = new TextureGlyph[128];
		glyphs = new HashMap<String, TextureGlyph>();
	}
	
	/**
	 * Empties both stores; the cache stays usable and recreates glyphs on later requests.
	 */
	public void dispose() {
		Arrays.fill(asciiGlyphs, null);
		glyphs.clear();
	}

	@Override
	public String toString() {
		return String.format("%s(font=%s)", getClass().getSimpleName(), key.getFontName());
	}
	
	//Functions
	/**
	 * Returns the unique key associated with this glyph cache.
	 */
	public GlyphCacheKey getKey() {
		return key;
	}
		
	//--- Glyph Creation/Cache Access ---
	private TextureGlyph getCachedGlyph(int c, String chars) {
		// The map lookup needs chars set, so callers must supply the string whenever c falls
		// outside 1–127.
		return (c > 0 ? (c < asciiGlyphs.length ? asciiGlyphs[c] : glyphs.get(chars))
				: glyphs.get(chars));
	}
	private TextureGlyph putCachedGlyph(int c, String chars, TextureGlyph g) {
		TextureGlyph oldval;
		if (c > 0 && c < asciiGlyphs.length) {
			oldval = asciiGlyphs[c];
			asciiGlyphs[c] = g;
		} else {
			oldval = glyphs.put(chars, g);
		}
		return oldval;
	}

	private TextureGlyph createGlyph(int c, String chars) {
		TextureGlyph glyph;

		switch (c) {
		// A tab is four spaces wide in bounds and layout width and has no texture rect. Asking for
		// the space glyph here caches it first.
		case '\t': {
			TextureGlyph g = getGlyph(' ');
			Area2D spaceBounds = g.getVisualBounds();
			Area2D tabBounds = new Area2D(
					spaceBounds.x, spaceBounds.y, spaceBounds.w * 4, spaceBounds.h);
			glyph = new TextureGlyph(chars, null, tabBounds,
					g.getLayoutWidth() * 4, g.getLineHeight());
		} break;
		default:
			glyph = glyphProducer.createGlyph(key, chars);
		}

		return glyph;
	}
	
	//--- IGlyphCache interface ---
	@Override
	public TextureGlyph getGlyph(int codepoint) {
		String chars = null;
		// The string is built up front only for codes that use the map. Negative codes make
		// Character.toChars throw IllegalArgumentException.
		if (codepoint <= 0 || codepoint >= asciiGlyphs.length) {
			chars = new String(Character.toChars(codepoint));
		}
		
		TextureGlyph glyph = getCachedGlyph(codepoint, chars);
		if (glyph == null) {
			if (chars == null) {
				chars = new String(Character.toChars(codepoint));
			}
			
			glyph = createGlyph(codepoint, chars);
			putCachedGlyph(codepoint, chars, glyph);
		}
		return glyph;
	}
	
	@Override
	public TextureGlyph getGlyph(String chars) {		
		// Multi-character strings map to 0 so they always use the map; for example "a" uses slot
		// 97, while "ab" is keyed by "ab".
		char c = (chars.length() == 1 ? chars.charAt(0) : 0);
		
		TextureGlyph glyph = getCachedGlyph(c, chars);
		if (glyph == null) {
			glyph = createGlyph(c, chars);
						
			putCachedGlyph(c, chars, glyph);
		}
		return glyph;
	}
	
	public boolean usesSeparateShadow() {
		return key.usesSeparateShadow();
	}
	
	public boolean canColorizeForeground() {
		return key.canColorizeForeground();
	}
	
}
