/*
 * Parses a KTX 1.1 stream in one pass: the identifier, the endianness, the header, the skipped
 * key/value data, then each mipmap level's imageSize and image bytes. getHeader and getTextureData
 * return null until read has run. Image bytes are put into native order one glTypeSize element at
 * a time and split into one buffer per face, kept by level in KTXTextureData.
 */
package nl.zalrerio.jktx;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Reads KTX 1.1 files.
 */
public class KTXFile {

    private static final byte[] IDENTIFIER = {
        (byte) 0xAB, 'K', 'T', 'X', ' ', '1', '1', (byte) 0xBB, '\r', '\n', 0x1A, '\n'
    };

    private KTXHeader header;
    private KTXTextureData textureData;

    /**
     * @throws KTXFormatException if the stream doesn't start with a KTX 1.1 identifier and endianness.
     * @throws IOException if the stream can't be read or ends early.
     */
    public void read(InputStream in) throws KTXFormatException, IOException {
        DataInputStream din = new DataInputStream(in);
        byte[] id = new byte[IDENTIFIER.length];
        din.readFully(id);
        if (!Arrays.equals(id, IDENTIFIER)) {
            throw new KTXFormatException("Not a KTX 1.1 file");
        }

        // The endianness field plus the 12 header fields make 13 ints.
        ByteBuffer headerBytes = ByteBuffer.wrap(readBytes(din, 13 * 4));
        int endianness = headerBytes.getInt();
        // A wrapped buffer starts out big-endian, so reading 0x01020304 means the file is
        // little-endian; 0x04030201 keeps big-endian.
        if (endianness == 0x01020304) {
            headerBytes.order(ByteOrder.LITTLE_ENDIAN);
        } else if (endianness != 0x04030201) {
            throw new KTXFormatException("Bad endianness: " + Integer.toHexString(endianness));
        }
        ByteOrder fileOrder = headerBytes.order();
        header = new KTXHeader(headerBytes);
        // The key/value data is read and dropped.
        readBytes(din, header.bytesOfKeyValueData);

        textureData = new KTXTextureData();
        // numberOfFaces 0 is treated as 1, so each level still yields one buffer.
        int faces = Math.max(1, header.numberOfFaces);
        // Only a cube map that is not an array gives imageSize per face, each padded to 4 bytes.
        boolean cubePadded = (faces == 6 && header.numberOfArrayElements == 0);
        for (int level = 0; level < header.getNumberOfMipmapLevels(); level++) {
            int imageSize = ByteBuffer.wrap(readBytes(din, 4)).order(fileOrder).getInt();
            ByteBuffer[] faceData = new ByteBuffer[faces];
            if (cubePadded) {
                for (int face = 0; face < faces; face++) {
                    faceData[face] = toNativeOrder(readBytes(din, imageSize), fileOrder);
                    // Skips the padding up to 4 bytes: imageSize 5 skips 3 bytes, imageSize 8
                    // skips none.
                    readBytes(din, 3 - (imageSize + 3) % 4);
                }
            } else {
                ByteBuffer all = toNativeOrder(readBytes(din, imageSize), fileOrder);
                // Otherwise imageSize covers all faces and is split evenly; the slices share the
                // level's array.
                int faceSize = imageSize / faces;
                for (int face = 0; face < faces; face++) {
                    all.limit((face + 1) * faceSize).position(face * faceSize);
                    // slice() resets the order to big-endian, so native order is set again.
                    faceData[face] = all.slice().order(ByteOrder.nativeOrder());
                }
                readBytes(din, 3 - (imageSize + 3) % 4);
            }
            textureData.addLevel(faceData);
        }
    }

    private static byte[] readBytes(DataInputStream din, int n) throws IOException {
        byte[] bytes = new byte[n];
        din.readFully(bytes);
        return bytes;
    }

    /**
     * Swaps the bytes of each glTypeSize element when the file's byte order is not the native one.
     */
    private ByteBuffer toNativeOrder(byte[] bytes, ByteOrder fileOrder) {
        int size = header.glTypeSize;
        if (fileOrder != ByteOrder.nativeOrder() && size > 1) {
            // Example: with glTypeSize 2, a big-endian file read on a little-endian device has
            // bytes 12 34 become 34 12.
            for (int i = 0; i + size <= bytes.length; i += size) {
                for (int a = i, b = i + size - 1; a < b; a++, b--) {
                    byte t = bytes[a];
                    bytes[a] = bytes[b];
                    bytes[b] = t;
                }
            }
        }
        return ByteBuffer.wrap(bytes).order(ByteOrder.nativeOrder());
    }

    public KTXHeader getHeader() {
        return header;
    }

    public KTXTextureData getTextureData() {
        return textureData;
    }

}
