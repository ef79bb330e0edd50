/*
 * Holds the capabilities of the current GL context as one GLCaps snapshot. A CapsBuilder gathers
 * the max texture size and the supported internal formats, build() copies them into a GLCaps, and
 * setGLCaps swaps that snapshot in. Until then the max size is 0 and no format counts as
 * supported. Every query reads whichever snapshot was set last.
 */
package nl.zalrerio.gl;

import java.util.HashSet;
import java.util.Set;

/**
 * The capabilities of the current GL context, filled in by GLManager.init.
 */
public class GLInfo {

    private GLCaps caps = new GLCaps(0, new HashSet<Integer>());

    public CapsBuilder newCapsBuilder() {
        return new CapsBuilder();
    }

    public void setGLCaps(GLCaps caps) {
        this.caps = caps;
    }

    public int getMaxTextureSize() {
        return caps.maxTextureSize;
    }

    public boolean isSupportedTexFormat(int glInternalFormat) {
        return caps.texFormats.contains(glInternalFormat);
    }

    /** GL_BGRA where supported, since packed ARGB ints lie in memory in that order; else GL_RGBA. */
    public int getDefaultPixelFormatARGB() {
        // With no caps set, no format is supported, so this falls back to GL_RGBA.
        return isSupportedTexFormat(32993 /* GL_BGRA */) ? 32993 : 6408 /* GL_RGBA */;
    }

    public int getDefaultPixelTypeARGB() {
        return 5121; // GL_UNSIGNED_BYTE
    }

    public static final class GLCaps {

        private final int maxTextureSize;
        private final Set<Integer> texFormats;

        private GLCaps(int maxTextureSize, Set<Integer> texFormats) {
            this.maxTextureSize = maxTextureSize;
            this.texFormats = texFormats;
        }

    }

    public static final class CapsBuilder {

        private int maxTextureSize;
        private final Set<Integer> texFormats = new HashSet<Integer>();

        public void setMaxTextureSize(int size) {
            maxTextureSize = size;
        }

        public void addTexFormat(int glInternalFormat) {
            texFormats.add(glInternalFormat);
        }

        public GLCaps build() {
            // The format set is copied, so later addTexFormat calls don't change a GLCaps already
            // built.
            return new GLCaps(maxTextureSize, new HashSet<Integer>(texFormats));
        }

    }

}
