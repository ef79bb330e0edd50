package nl.zalrerio.gl;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public final class GLUtil {

    private GLUtil() {
    }

    /**
     * Packs straight-alpha components, each clamped to 0..1, into an ARGB int.
     */
    public static int packARGB(float r, float g, float b, float a) {
        return (toByte(a) << 24) | (toByte(r) << 16) | (toByte(g) << 8) | toByte(b);
    }

    private static int toByte(float c) {
        return Math.round(Math.max(0f, Math.min(1f, c)) * 255f);
    }

    /**
     * Rounds value up to a multiple of alignment.
     */
    public static int align(int value, int alignment) {
        return (value + alignment - 1) / alignment * alignment;
    }

    public static int getBytesPerPixel(int glFormat, int glType) {
        switch (glType) {
        case 5121: // GL_UNSIGNED_BYTE
            switch (glFormat) {
            case 6408: case 32993: return 4; // GL_RGBA, GL_BGRA
            case 6407: return 3; // GL_RGB
            case 6410: return 2; // GL_LUMINANCE_ALPHA
            case 6406: case 6409: return 1; // GL_ALPHA, GL_LUMINANCE
            }
            break;
        case 33635: case 32819: case 32820: // GL_UNSIGNED_SHORT_5_6_5, _4_4_4_4, _5_5_5_1
            return 2;
        }
        throw new IllegalArgumentException("Unsupported pixel format: " + glFormat + "/" + glType);
    }

    /**
     * The width and height in pixels of one compressed block.
     */
    public static int getCompressedFormatBlockSize(int glInternalFormat) {
        checkCompressedFormat(glInternalFormat);
        return 4;
    }

    public static int getCompressedFormatBitsPerPixel(int glInternalFormat) {
        checkCompressedFormat(glInternalFormat);
        return 4;
    }

    private static void checkCompressedFormat(int glInternalFormat) {
        if (glInternalFormat != 0x8D64) { // GL_ETC1_RGB8_OES
            throw new IllegalArgumentException("Unsupported compressed format: " + glInternalFormat);
        }
    }

    /**
     * Copies ih rows of oldRowBytes into a new buffer of eh rows of newRowBytes; the rest is zero.
     * iw and ew are the widths the rows hold.
     */
    public static ByteBuffer padToDimensions(GLBufferAllocator alloc, ByteBuffer data, int iw, int ih,
            int oldRowBytes, int ew, int eh, int newRowBytes) {
        ByteBuffer result = alloc.newByteBuffer(eh * newRowBytes);
        int rowBytes = Math.min(oldRowBytes, newRowBytes);
        for (int y = 0; y < ih; y++) {
            ByteBuffer row = data.duplicate();
            row.position(data.position() + y * oldRowBytes);
            row.limit(row.position() + rowBytes);
            result.position(y * newRowBytes);
            result.put(row);
        }
        result.clear();
        return result;
    }

    /**
     * Swaps the red and blue bytes of each ARGB int from src's position to its limit into dst.
     */
    public static void swapRedBlue(IntBuffer src, IntBuffer dst) {
        for (int i = src.position(), j = dst.position(); i < src.limit(); i++, j++) {
            int c = src.get(i);
            dst.put(j, (c & 0xFF00FF00) | ((c >> 16) & 0xFF) | ((c & 0xFF) << 16));
        }
    }

}
