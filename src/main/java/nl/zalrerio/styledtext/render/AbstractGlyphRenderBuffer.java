package nl.zalrerio.styledtext.render;

/**
 * Collects glyphs to draw; T is the drawing target.
 */
public abstract class AbstractGlyphRenderBuffer<T> {

    /** The ARGB color of the glyphs buffered next. */
    protected int color = 0xFFFFFFFF;

    public void setColor(int argb) {
        color = argb;
    }

    /** Takes the color from the drawing target. */
    public abstract void setColor(T target);

    /** Draws the buffered glyphs. */
    public abstract void flush(T target);

}
