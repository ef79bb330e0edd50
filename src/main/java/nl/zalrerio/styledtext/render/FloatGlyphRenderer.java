package nl.zalrerio.styledtext.render;

/**
 * Places glyphs at float positions.
 */
public class FloatGlyphRenderer {

}
