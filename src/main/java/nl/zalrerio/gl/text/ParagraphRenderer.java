/*
 * Connects a glyph manager to the generic paragraph renderer: it uses a float glyph renderer and
 * its own render buffer, and looks glyphs up through a store wrapping the manager.
 */
package nl.zalrerio.gl.text;

import nl.zalrerio.gl.GLManager;
import nl.zalrerio.styledtext.TextStyle;
import nl.zalrerio.styledtext.render.AbstractParagraphRenderer;
import nl.zalrerio.styledtext.render.FloatGlyphRenderer;
import nl.zalrerio.styledtext.render.IGlyphCache;
import nl.zalrerio.textlayout.ExtensibleGlyphStore;
import nl.zalrerio.textlayout.ParagraphLayouter;

public class ParagraphRenderer extends AbstractParagraphRenderer<GLManager> {
	
	private final GlyphManager gm;
	
	public ParagraphRenderer(GlyphManager gm, ParagraphLayouter layouter) {
		super(layouter, new FloatGlyphRenderer(), new GlyphRenderBuffer(),
				new ExtensibleGlyphStore(gm));
		
		this.gm = gm;
	}
	
	/**
	 * Each style's cache comes from the shared manager, so renderers from one manager share glyphs
	 * but not render buffers.
	 */
	protected IGlyphCache getGlyphCache(TextStyle style) {
		return gm.getGlyphCache(style);
	}
	
}
