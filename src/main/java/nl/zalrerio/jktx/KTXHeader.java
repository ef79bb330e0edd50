package nl.zalrerio.jktx;

import java.nio.ByteBuffer;

/**
 * The header of a KTX 1.1 file: the 13 fields after the identifier and endianness.
 */
public class KTXHeader {

    final int glType;
    final int glTypeSize;
    final int glFormat;
    final int glInternalFormat;
    final int glBaseInternalFormat;
    final int pixelWidth;
    final int pixelHeight;
    final int pixelDepth;
    final int numberOfArrayElements;
    final int numberOfFaces;
    final int numberOfMipmapLevels;
    final int bytesOfKeyValueData;

    /** Reads the fields that follow the endianness field, in the file's byte order. */
    KTXHeader(ByteBuffer buf) {
        glType = buf.getInt();
        glTypeSize = buf.getInt();
        glFormat = buf.getInt();
        glInternalFormat = buf.getInt();
        glBaseInternalFormat = buf.getInt();
        pixelWidth = buf.getInt();
        pixelHeight = buf.getInt();
        pixelDepth = buf.getInt();
        numberOfArrayElements = buf.getInt();
        numberOfFaces = buf.getInt();
        numberOfMipmapLevels = buf.getInt();
        bytesOfKeyValueData = buf.getInt();
    }

    /** 0 for compressed formats. */
    public int getGLType() {
        return glType;
    }

    /** 0 for compressed formats. */
    public int getGLFormat() {
        return glFormat;
    }

    public int getGLInternalFormat() {
        return glInternalFormat;
    }

    /** 0 in the file means that the loader should make the mipmaps, so the file holds 1 level. */
    public int getNumberOfMipmapLevels() {
        return Math.max(1, numberOfMipmapLevels);
    }

    public int getPixelWidth(int level) {
        return Math.max(1, pixelWidth >> level);
    }

    public int getPixelHeight(int level) {
        return Math.max(1, pixelHeight >> level);
    }

}
