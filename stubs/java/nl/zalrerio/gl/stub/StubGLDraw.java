/*
 * Draws nothing: each call is written as one text line on the StubGL that init takes from the
 * StubGLManager, so init must run first; drawRangeElements records only counts and its first
 * vertex's color.
 */
package nl.zalrerio.gl.stub;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import nl.zalrerio.gl.AbstractGLDraw;
import nl.zalrerio.gl.GLBlendMode;
import nl.zalrerio.gl.GLManager;
import nl.zalrerio.gl.shader.GLShader;
import nl.zalrerio.gl.tex.GLTexture;

/**
 * Stand-in for the GL binding's drawing calls, over the StubGL that stands in for OpenGL: each
 * call is recorded on the StubGL of the manager that last initialized it.
 */
public class StubGLDraw extends AbstractGLDraw {

    private StubGL gl;

    @Override
    public void init(GLManager glm, boolean contextChanged) {
        gl = ((StubGLManager) glm).getGL();
        super.init(glm, contextChanged);
    }

    @Override
    protected void glSetBlendMode(GLBlendMode mode) {
        gl.record("glSetBlendMode " + mode);
    }

    @Override
    protected void glSetColor(float r, float g, float b, float a) {
        gl.record(String.format("glSetColor %s %s %s %s", r, g, b, a));
    }

    @Override
    protected void glSetTexture(GLTexture tex) {
        gl.record("glSetTexture " + tex);
    }

    @Override
    protected void glSetShader(GLShader shader) {
        gl.record("glSetShader " + shader);
    }

    /** Records the counts and the color of the first vertex. */
    @Override
    public void drawRangeElements(Buffer vertices, Buffer colors, Buffer uv, int mode, int start, int end,
            int count, int type, Buffer indices) {
        FloatBuffer c = (FloatBuffer) colors;
        gl.record(String.format("drawRangeElements mode=%d start=%d end=%d count=%d type=%d vertices=%d color=%s,%s,%s,%s",
                mode, start, end, count, type, vertices.remaining() / 2,
                c.get(0), c.get(1), c.get(2), c.get(3)));
    }

    @Override
    public void fillRect(float x, float y, float w, float h, float u, float v, float uw, float vh) {
        gl.record(String.format("fillRect %s %s %s %s uv %s %s %s %s", x, y, w, h, u, v, uw, vh));
    }

    @Override
    public void clearRect(float x, float y, float w, float h, float r, float g, float b) {
        gl.record(String.format("clearRect %s %s %s %s %s %s %s", x, y, w, h, r, g, b));
    }

    @Override
    public void translate(float dx, float dy) {
        gl.record(String.format("translate %s %s", dx, dy));
    }

    @Override
    public void scale(float sx, float sy) {
        gl.record(String.format("scale %s %s", sx, sy));
    }

}
