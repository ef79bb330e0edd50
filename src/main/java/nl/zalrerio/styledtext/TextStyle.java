/*
 * Value type for a font name, size, shadow color and outline color. equals and hashCode cover all
 * four fields, so equal styles are interchangeable as map keys, as GlyphCacheKey relies on.
 * fontName must not be null, since both methods dereference it.
 */
package nl.zalrerio.styledtext;

import java.io.Serializable;

/**
 * An immutable text style. A shadow or outline color of 0 means none.
 */
public final class TextStyle implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String fontName;
    private final float fontSize;
    private final int shadowColor;
    private final int outlineColor;

    public TextStyle(String fontName, float fontSize, int shadowColor, int outlineColor) {
        this.fontName = fontName;
        this.fontSize = fontSize;
        this.shadowColor = shadowColor;
        this.outlineColor = outlineColor;
    }

    public String getFontName() {
        return fontName;
    }

    public float getFontSize() {
        return fontSize;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public int getOutlineColor() {
        return outlineColor;
    }

    @Override
    public int hashCode() {
        // Combines the fields in a fixed order with multiplier 31, so two styles that differ only
        // in outline color always hash apart.
        return ((fontName.hashCode() * 31 + Float.floatToIntBits(fontSize)) * 31 + shadowColor) * 31
                + outlineColor;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TextStyle)) {
            return false;
        }
        TextStyle other = (TextStyle) obj;
        return fontName.equals(other.fontName) && fontSize == other.fontSize
                && shadowColor == other.shadowColor && outlineColor == other.outlineColor;
    }

}
