package nl.zalrerio.gl.text;

import nl.zalrerio.common.Area2D;
import nl.zalrerio.gl.tex.GLTexRect;
import nl.zalrerio.textlayout.AbstractGlyph;

/**
 * Contains a single rendered glyph represented by a subsection of a texture. The underlying
 * texture is not owned by this glyph and should not be disposed.
 *
 * @see GlyphCache
 */
public class TextureGlyph extends AbstractGlyph {
    
    /**
     * May be null, in which case the glyph has size zero and is drawn untextured.
     */
    private final GLTexRect texRect;
    
    /**
     * Without explicit metrics, the bounds, layout width and line height are taken from the
     * texture rectangle, or are 0 when there is none.
     */
    public TextureGlyph(String chars, GLTexRect tr) {
        this(chars, tr, new Area2D(0, 0,
                tr != null ? tr.getWidth() : 0, tr != null ? tr.getHeight() : 0),
                tr != null ? tr.getWidth() : 0, tr != null ? tr.getHeight() : 0);
    }

    public TextureGlyph(String chars, GLTexRect tr, Area2D visualBounds, float layoutWidth, float lineHeight) {
        super(chars, visualBounds, layoutWidth, lineHeight);
        
        texRect = tr;
    }
    
    public GLTexRect getTexRect() {
        return texRect;
    }
            
}
