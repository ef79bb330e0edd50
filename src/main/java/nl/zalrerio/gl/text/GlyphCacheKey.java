package nl.zalrerio.gl.text;

import nl.zalrerio.styledtext.TextStyle;

/**
 * Identifies a GlyphCache: glyphs made for equal styles look the same, so they share one cache.
 */
public final class GlyphCacheKey {

    private final TextStyle style;

    private GlyphCacheKey(TextStyle style) {
        this.style = style;
    }

    public static GlyphCacheKey fromStyle(TextStyle style) {
        return new GlyphCacheKey(style);
    }

    public String getFontName() {
        return style.getFontName();
    }

    public float getFontSize() {
        return style.getFontSize();
    }

    public boolean usesSeparateShadow() {
        return style.getShadowColor() != 0;
    }

    /** An outline is drawn into the glyph, so only glyphs without one can be tinted. */
    public boolean canColorizeForeground() {
        return style.getOutlineColor() == 0;
    }

    @Override
    public int hashCode() {
        return style.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof GlyphCacheKey && style.equals(((GlyphCacheKey) obj).style);
    }

}
