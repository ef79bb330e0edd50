/*
 * Returns glyphs by a single code point or by a character string.
 */
package nl.zalrerio.styledtext.render;

import nl.zalrerio.textlayout.IGlyph;

public interface IGlyphCache {

    IGlyph getGlyph(int codepoint);
    IGlyph getGlyph(String chars);

}
