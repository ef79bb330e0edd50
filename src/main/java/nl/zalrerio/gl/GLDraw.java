package nl.zalrerio.gl;

import java.nio.Buffer;

import nl.zalrerio.gl.shader.GLShader;
import nl.zalrerio.gl.tex.GLTexRect;
import nl.zalrerio.gl.tex.GLTexture;

public interface GLDraw {

    /**
     * Called from GLManager.init. contextChanged tells whether the GL context is new.
     */
    void init(GLManager glm, boolean contextChanged);

    // === Drawing ==============================================================
    void draw(GLTexRect tr, double x, double y, double w, double h);
    /**
     * Binds the texture of tr and fills the rectangle using the UV area of tr.
     */
    void draw(GLTexRect tr, float x, float y, float w, float h);

    void drawRangeElements(Buffer vertices, Buffer colors, Buffer uv, int mode, int start, int end, int count, int type, Buffer indices);

    /**
     * Without u, v, uw, vh the full 0..1 texture coordinates are used.
     */
    void fillRect(double x, double y, double w, double h);
    void fillRect(float x, float y, float w, float h);
    void fillRect(double x, double y, double w, double h, double u, double v, double uw, double vh);
    void fillRect(float x, float y, float w, float h, float u, float v, float uw, float vh);

    void clearRect(double x, double y, double w, double h, double r, double g, double b);
    void clearRect(float x, float y, float w, float h, float r, float g, float b);

    // === Modelview ============================================================
    void translate(double dx, double dy);
    void translate(float dx, float dy);

    void scale(double sx, double sy);
    void scale(double s);
    void scale(float sx, float sy);
    void scale(float s);

    // === Attribute state ======================================================

    /**
     * Pushes the current color values onto the color stack.
     */
    void pushColor();

    /**
     * Pops the top color values from the color stack.
     *
     * @throws java.util.EmptyStackException if no color values have been pushed since initialization or since the
     *         last time popColor was called.
     */
    void popColor();

    /**
     * Pushes the current blend mode onto the blend mode stack.
     */
    void pushBlendMode();

    /**
     * Pops the top blend mode from the blend mode stack.
     *
     * @throws java.util.EmptyStackException if the blend mode stack is empty.
     */
    GLBlendMode popBlendMode();

    /**
     * Convenience function, determines the new color by multiplying each argb component separately.
     */
    void mixColor(int argb);

    /**
     * Convenience function, determines the new color by multiplying each argb component separately.
     */
    void mixColor(float r, float g, float b, float a);

    /**
     * Returns the current color in packed ARGB format.
     */
    int getColor();

    GLTexture getTexture();
    GLShader getShader();

    /**
     * Returns the current blend mode or {@link GLBlendMode#DEFAULT} if the blend mode stack is empty.
     */
    GLBlendMode getBlendMode();

    void setTexture(GLTexture tex);
    /**
     * With force true the texture is sent to GL even when it equals the current one.
     */
    void setTexture(GLTexture tex, boolean force);

    void setShader(GLShader sh);
    void setShader(GLShader sh, boolean force);

    /**
     * Sets the blend mode. If a blend mode has been pushed using {@link #pushBlendMode()}, the pushed blend mode is set
     * to <code>mode</code>.
     */
    void setBlendMode(GLBlendMode mode);
    /**
     * With force true the mode is applied again even when it is already current.
     */
    void setBlendMode(GLBlendMode mode, boolean force);

    /**
     * Packed ARGB with alpha in the top byte. Each 8-bit channel is scaled to 0..1.
     */
    void setColor(int argb);
    void setColor(float r, float g, float b, float a);

}
