package nl.zalrerio.gl.stub;

import nl.zalrerio.common.Area2D;
import nl.zalrerio.gl.tex.GLTexRect;
import nl.zalrerio.gl.tex.GLTexture;
import nl.zalrerio.gl.text.GlyphCacheKey;
import nl.zalrerio.gl.text.IGlyphProducer;
import nl.zalrerio.gl.text.TextureGlyph;

/**
 * Stand-in for a font rasterizer, a renderer's part that can't run here. Each glyph is half the
 * font size wide per char and one font size high, and gets its own cell, left to right and row by
 * row, on one GL_ALPHA texture; whitespace gets the same metrics but no texture rect.
 */
public class StubGlyphProducer implements IGlyphProducer {

    private static final int TEX_SIZE = 512;

    private final GLTexture texture = new GLTexture(6406 /* GL_ALPHA */, 5121 /* GL_UNSIGNED_BYTE */,
            TEX_SIZE, TEX_SIZE);
    private int cellX, cellY, rowHeight;

    @Override
    public TextureGlyph createGlyph(GlyphCacheKey key, String chars) {
        float w = key.getFontSize() / 2 * chars.codePointCount(0, chars.length());
        float h = key.getFontSize();
        Area2D bounds = new Area2D(0, 0, w, h);
        if (chars.trim().isEmpty()) {
            return new TextureGlyph(chars, null, bounds, w, h);
        }

        int cw = (int) Math.ceil(w), ch = (int) Math.ceil(h);
        if (cellX + cw > TEX_SIZE) {
            cellX = 0;
            cellY += rowHeight;
            rowHeight = 0;
        }
        Area2D uv = new Area2D((double) cellX / TEX_SIZE, (double) cellY / TEX_SIZE,
                (double) cw / TEX_SIZE, (double) ch / TEX_SIZE);
        cellX += cw;
        rowHeight = Math.max(rowHeight, ch);
        return new TextureGlyph(chars, new GLTexRect(texture, uv, w, h), bounds, w, h);
    }

}
