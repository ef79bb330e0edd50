/*
 * Collects quads as four corner positions, UVs and premultiplied colors in direct buffers, then
 * hands them to GLDraw.drawRangeElements together with a shared index buffer. init must run before
 * flush so the index buffer exists. flush doesn't reset the count, so clear is what makes the
 * buffers reusable. More than batchLimit draws before a clear overflow the buffers and throw
 * BufferOverflowException.
 */
package nl.zalrerio.gl;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Buffers up to batchLimit textured quads and draws them with a single drawRangeElements call.
 */
public class SpriteBatch {

    private static final int GL_TRIANGLES = 4;
    private static final int GL_UNSIGNED_SHORT = 5123;

    private final int batchLimit;
    private final FloatBuffer vertices;
    private final FloatBuffer colors;
    private final FloatBuffer uvs;
    private ShortBuffer indices;
    private int count;
    private float r = 1, g = 1, b = 1, a = 1;

    public SpriteBatch(int batchLimit) {
        this.batchLimit = batchLimit;

        GLBufferAllocator alloc = new GLBufferAllocator();
        // Each quad takes 8 floats (4 corners of x, y) of 4 bytes each; colors take 16 floats (4
        // corners of RGBA).
        vertices = alloc.newByteBuffer(batchLimit * 8 * 4).asFloatBuffer();
        colors = alloc.newByteBuffer(batchLimit * 16 * 4).asFloatBuffer();
        uvs = alloc.newByteBuffer(batchLimit * 8 * 4).asFloatBuffer();
    }

    public int getBatchLimit() {
        return batchLimit;
    }

    public int getRemaining() {
        return batchLimit - count;
    }

    /**
     * Sets the color of the quads drawn next. It is stored premultiplied, as GLDraw sends colors.
     */
    public void setColor(int argb) {
        // Example: 0x80FF0000 gives a ≈ 0.502, r ≈ 0.502 and g = b = 0.
        a = ((argb>>24)&0xFF) / 255f;
        r = a * ((argb>>16)&0xFF) / 255f;
        g = a * ((argb>> 8)&0xFF) / 255f;
        b = a * ((argb>> 0)&0xFF) / 255f;
    }

    public void draw(float x, float y, float w, float h) {
        draw(x, y, w, h, 0f, 0f, 1f, 1f);
    }

    public void draw(float x, float y, float w, float h, float u, float v, float uw, float vh) {
        vertices.put(x).put(y).put(x + w).put(y).put(x + w).put(y + h).put(x).put(y + h);
        uvs.put(u).put(v).put(u + uw).put(v).put(u + uw).put(v + vh).put(u).put(v + vh);
        for (int n = 0; n < 4; n++) {
            colors.put(r).put(g).put(b).put(a);
        }
        count++;
    }

    public void clear() {
        vertices.clear();
        colors.clear();
        uvs.clear();
        count = 0;
    }

    /**
     * Makes the index buffer, two triangles per quad, the first time it's needed.
     */
    public void init(GLManager glm) {
        if (indices == null) {
            // Quad n uses vertices 4n to 4n+3 as triangles (0,1,2) and (0,2,3) of its corners; for
            // n = 1 that is 4,5,6 and 4,6,7.
            indices = new GLBufferAllocator().newByteBuffer(batchLimit * 6 * 2).asShortBuffer();
            for (int n = 0; n < batchLimit; n++) {
                short v = (short) (n * 4);
                indices.put(v).put((short) (v + 1)).put((short) (v + 2));
                indices.put(v).put((short) (v + 2)).put((short) (v + 3));
            }
            indices.clear();
        }
    }

    public void flush(GLManager glm) {
        if (count > 0) {
            // duplicate().flip() reads from 0 up to what was drawn without moving the batch's own
            // positions; for 3 quads the range is vertices 0..11 with 18 indices.
            glm.getGLDraw().drawRangeElements(vertices.duplicate().flip(), colors.duplicate().flip(),
                    uvs.duplicate().flip(), GL_TRIANGLES, 0, count * 4 - 1, count * 6,
                    GL_UNSIGNED_SHORT, indices);
        }
    }

}
