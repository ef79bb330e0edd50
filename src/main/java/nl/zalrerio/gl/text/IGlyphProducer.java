package nl.zalrerio.gl.text;

/**
 * Renders glyphs into textures; handed in by the font rasterizer of the platform.
 */
public interface IGlyphProducer {

    TextureGlyph createGlyph(GlyphCacheKey key, String chars);

}
