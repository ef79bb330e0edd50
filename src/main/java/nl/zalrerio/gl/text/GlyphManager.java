/*
 * Owns one glyph cache per cache key, creating each on first use from the style or key it is asked
 * for. It hands out paragraph renderers set up with its default style and text direction. initGL
 * must run before updateGL, which reads the stored GLInfo. Whenever the maximum texture size
 * changes between updates, all caches are dropped so glyphs are rendered again.
 */
package nl.zalrerio.gl.text;

import java.util.HashMap;
import java.util.Map;

import nl.zalrerio.gl.GLInfo;
import nl.zalrerio.gl.GLManager;
import nl.zalrerio.io.EnvironmentSerializable;
import nl.zalrerio.styledtext.TextStyle;
import nl.zalrerio.textlayout.IGlyph;
import nl.zalrerio.textlayout.IGlyphStore;
import nl.zalrerio.textlayout.ParagraphLayouter;

public class GlyphManager extends EnvironmentSerializable implements IGlyphStore {
	
	private static final long serialVersionUID = 1L;
	
	private GLInfo glInfo;
	private boolean isTextRightToLeft;
	/**
	 * Being transient, this is 0 after deserialization, so the first updateGL afterwards only
	 * records the limit.
	 */
	private transient int oldTextureSizeLimit;
		
	private final IGlyphProducer glyphProducer;
	private final Map<GlyphCacheKey, GlyphCache> caches;
	private final ParagraphLayouter defaultLayouter;
	private TextStyle defaultStyle;
	
	public GlyphManager(IGlyphProducer gp) {
		glyphProducer = gp;
		caches = new HashMap<GlyphCacheKey, GlyphCache>();
		defaultLayouter = new ParagraphLayouter();
		defaultStyle = ParagraphRenderer.DEFAULT_STYLE;
	}

	/**
	 * Disposes every cache before dropping the map, so glyph references held by the caches are
	 * released too.
	 */
	public void clear() {
		for (GlyphCache gc : caches.values().toArray(new GlyphCache[0])) {
			gc.dispose();
		}
		caches.clear();
	}
	
	public void initGL(GLManager glm) {
		glInfo = glm.getGLInfo();
	}
	
	public void updateGL(GLManager glm) {
		// Zero means no limit has been recorded yet, so the first call never clears.
		if (oldTextureSizeLimit > 0 && glInfo.getMaxTextureSize() != oldTextureSizeLimit) {
			clear();
		}
		oldTextureSizeLimit = glInfo.getMaxTextureSize();
	}
	
	//--- GlyphCache Access ---
	/**
	 * @return A new {@link GlyphCache} with the given unique key.
	 */
	private GlyphCache newGlyphCache(GlyphCacheKey key) {
		return new GlyphCache(key, glyphProducer);
	}
	
	/**
	 * Creates an empty {@link ParagraphRenderer} using the default style and
	 * text direction.
	 */
	public ParagraphRenderer createParagraphRenderer() {
		// Style and direction are applied once at creation. Changing them on the manager later
		// affects only renderers created afterwards.
		ParagraphRenderer pr = new ParagraphRenderer(this, defaultLayouter);
		pr.setDefaultStyle(defaultStyle);
		pr.setRightToLeft(isTextRightToLeft);
		return pr;
	}
	
	/**
	 * Gets a {@link GlyphCache} with the given TextStyle
	 */
	public GlyphCache getGlyphCache(TextStyle style) {
		return getGlyphCache(GlyphCacheKey.fromStyle(style));
	}
	
	/**
	 * Gets a {@link GlyphCache} with the given key
	 */
	public GlyphCache getGlyphCache(GlyphCacheKey key) {
		// Caches are created lazily and kept until clear, so every distinct key asked for stays in
		// the map.
		GlyphCache gc = caches.get(key);
		if (gc == null) {
			gc = newGlyphCache(key);
			caches.put(key, gc);
		}
		return gc;
	}
	
	public TextStyle getDefaultStyle() {
		return defaultStyle;
	}
	
	public IGlyph getGlyph(TextStyle style, String chars) {
		return getGlyphCache(style).getGlyph(chars);
	}
	
	public IGlyph getGlyph(TextStyle style, int codepoint) {
		return getGlyphCache(style).getGlyph(codepoint);
	}
	
	public float getLineHeight(TextStyle style) {
		// Line height comes from the space glyph of the style's cache, creating that cache and
		// glyph if needed.
		return getGlyphCache(style).getGlyph(' ').getLineHeight();
	}

	// === Functions ===========================================================
	
	public void setDefaultStyle(TextStyle style) {
		defaultStyle = style;
	}

	public void setTextRightToLeft(boolean rtl) {
		this.isTextRightToLeft = rtl;
	}
	
}
