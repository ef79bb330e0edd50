package nl.zalrerio.gl.tex.loader;

import java.io.InputStream;

import nl.zalrerio.gl.GLBufferAllocator;
import nl.zalrerio.gl.GLInfo;

/**
 * What a texture format handler reads from and allocates with.
 */
public class TextureLoadEnv {

    private final InputStream in;
    private final GLBufferAllocator alloc;
    private final GLInfo glInfo;

    /**
     * glInfo is null when no GL context is known.
     */
    public TextureLoadEnv(InputStream in, GLBufferAllocator alloc, GLInfo glInfo) {
        this.in = in;
        this.alloc = alloc;
        this.glInfo = glInfo;
    }

    public InputStream getInputStream() {
        return in;
    }

    public GLBufferAllocator getGLBufferAllocator() {
        return alloc;
    }

    public GLInfo getGLInfo() {
        return glInfo;
    }

}
