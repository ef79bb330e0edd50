/*
 * Keeps a glyph's characters and three metrics, all fixed at construction; the IGlyph getters only
 * return the stored values.
 */
package nl.zalrerio.textlayout;

import nl.zalrerio.common.Area2D;

public abstract class AbstractGlyph implements IGlyph {

    /**
     * Read only by toString, which labels the glyph with it.
     */
    private final String chars;
    private final Area2D visualBounds;
    private final float layoutWidth;
    private final float lineHeight;

    public AbstractGlyph(String chars, Area2D visualBounds, float layoutWidth, float lineHeight) {
        this.chars = chars;
        this.visualBounds = visualBounds;
        this.layoutWidth = layoutWidth;
        this.lineHeight = lineHeight;
    }

    @Override
    public Area2D getVisualBounds() {
        return visualBounds;
    }

    @Override
    public float getLayoutWidth() {
        return layoutWidth;
    }

    @Override
    public float getLineHeight() {
        return lineHeight;
    }

    @Override
    public String toString() {
        // A subclass named Foo built with chars "fi" prints as Foo(fi), since getClass gives the
        // runtime class.
        return String.format("%s(%s)", getClass().getSimpleName(), chars);
    }

}
