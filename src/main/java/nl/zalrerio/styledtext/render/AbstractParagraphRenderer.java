/*
 * Base for renderers that draw paragraphs of styled text onto a target T. It holds the layouter,
 * glyph renderer, render buffer and glyph store it is given, plus a default style and a
 * right-to-left flag that the setters change.
 */
package nl.zalrerio.styledtext.render;

import nl.zalrerio.styledtext.TextStyle;
import nl.zalrerio.textlayout.IGlyphStore;
import nl.zalrerio.textlayout.ParagraphLayouter;

/**
 * Renders paragraphs of styled text onto a drawing target T.
 */
public abstract class AbstractParagraphRenderer<T> {

    /**
     * Used until setDefaultStyle replaces it: sans-serif at size 24, with no shadow or outline,
     * since 0 means none.
     */
    public static final TextStyle DEFAULT_STYLE = new TextStyle("sans-serif", 24f, 0, 0);

    private final ParagraphLayouter layouter;
    private final FloatGlyphRenderer glyphRenderer;
    private final AbstractGlyphRenderBuffer<T> renderBuffer;
    private final IGlyphStore glyphStore;
    private TextStyle defaultStyle = DEFAULT_STYLE;
    private boolean rightToLeft;

    public AbstractParagraphRenderer(ParagraphLayouter layouter, FloatGlyphRenderer glyphRenderer,
            AbstractGlyphRenderBuffer<T> renderBuffer, IGlyphStore glyphStore) {
        this.layouter = layouter;
        this.glyphRenderer = glyphRenderer;
        this.renderBuffer = renderBuffer;
        this.glyphStore = glyphStore;
    }

    public void setDefaultStyle(TextStyle style) {
        defaultStyle = style;
    }

    public void setRightToLeft(boolean rtl) {
        rightToLeft = rtl;
    }

}
