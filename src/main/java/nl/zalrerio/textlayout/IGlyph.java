package nl.zalrerio.textlayout;

import nl.zalrerio.common.Area2D;

public interface IGlyph {

    /** The area the glyph covers, relative to its origin. */
    Area2D getVisualBounds();

    /** How far the glyph advances the pen. */
    float getLayoutWidth();

    float getLineHeight();

}
