package nl.zalrerio.gl.tex;

import nl.zalrerio.gl.GLManager;
import nl.zalrerio.gl.GLResId;

/**
 * A texture of the given format and size, made in GL the first time it's used.
 */
public class GLTexture {

    private final int format;
    private final int type;
    private final int width;
    private final int height;
    private GLResId id;

    public GLTexture(int format, int type, int width, int height) {
        this.format = format;
        this.type = type;
        this.width = width;
        this.height = height;
    }

    /**
     * Returns this texture once it has a GL texture, else null.
     */
    public GLTexture glTryLoad(GLManager glm) {
        if (id == null) {
            id = glm.newTextureId(format, type, width, height);
        }
        return id != null ? this : null;
    }

    @Override
    public String toString() {
        return String.format("GLTexture(%dx%d,%s)", width, height, id);
    }

}
