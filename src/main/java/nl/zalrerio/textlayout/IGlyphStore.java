/*
 * Gives a style's glyphs, by string or code point, and its line height.
 */
package nl.zalrerio.textlayout;

import nl.zalrerio.styledtext.TextStyle;

public interface IGlyphStore {

    IGlyph getGlyph(TextStyle style, String chars);
    IGlyph getGlyph(TextStyle style, int codepoint);
    float getLineHeight(TextStyle style);

}
