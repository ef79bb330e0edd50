/*
 * Hands each of the three lookups to the wrapped store and returns its answer unchanged, so a
 * subclass that overrides one method keeps the base's behaviour for the others.
 */
package nl.zalrerio.textlayout;

import nl.zalrerio.styledtext.TextStyle;

/**
 * A glyph store that passes every request on to its base store.
 */
public class ExtensibleGlyphStore implements IGlyphStore {

    /**
     * Not checked for null; a null base makes the first call throw NullPointerException.
     */
    private final IGlyphStore base;

    public ExtensibleGlyphStore(IGlyphStore base) {
        this.base = base;
    }

    @Override
    public IGlyph getGlyph(TextStyle style, String chars) {
        return base.getGlyph(style, chars);
    }

    @Override
    public IGlyph getGlyph(TextStyle style, int codepoint) {
        return base.getGlyph(style, codepoint);
    }

    @Override
    public float getLineHeight(TextStyle style) {
        return base.getLineHeight(style);
    }

}
