/*
 * Builds KTX files in memory, reads them through a handler whose newTextureData only wraps the
 * levels in NIOTextureData, and checks the texture data that comes out. The cases cover both byte
 * orders, every mipmap level, padding a smaller image up to the requested texture size, ETC1 kept
 * when the GLInfo lists it or when none is given, ETC1 decoded to RGBA when only RGBA is listed,
 * failures wrapped in DataLoadException, and TextureLoadParam equality.
 */
package nl.zalrerio.gl.tex.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;

import nl.zalrerio.common.Dim;
import nl.zalrerio.game.resmgr.DataLoadException;
import nl.zalrerio.gl.GLBufferAllocator;
import nl.zalrerio.gl.GLInfo;
import nl.zalrerio.gl.tex.MipmapData;
import nl.zalrerio.gl.tex.NIOTextureData;
import nl.zalrerio.image.ImageDesc;
import nl.zalrerio.jktx.KTXFormatException;

public class KTXFormatHandlerTest {

    private static final int GL_RGBA = 6408, GL_UNSIGNED_BYTE = 5121, GL_ETC1 = 0x8D64;

    /** Two ETC1 blocks side by side, 8x4 pixels. */
    private static final byte[] ETC1_8X4 = {
        // Individual mode, no flip: red on the left half, blue on the right, all pixels +2.
        (byte) 0xF0, 0x00, 0x0F, 0x00, 0, 0, 0, 0,
        // Differential, flipped: top (132, 66, 0) with table 1, bottom (140, 57, 0) with table 2;
        // pixel (0, 0) takes +17, pixel (0, 3) -29, the others +5 on top and +9 below.
        (byte) 0x81, 0x47, 0x00, 0x2B, 0x00, 0x08, 0x00, 0x09,
    };

    /**
     * Ignores the allocator argument and wraps the levels it gets in NIOTextureData, which is why
     * load can cast the result.
     */
    private static final AbstractKTXFormatHandler HANDLER = new AbstractKTXFormatHandler() {
        @Override
        protected NIOTextureData newTextureData(int w, int h, int glInternalFormat, int glFormat, int glType,
                GLBufferAllocator alloc, Collection<MipmapData> mipmaps) {
            return new NIOTextureData(w, h, glInternalFormat, glFormat, glType, mipmaps);
        }
    };

    /** A KTX 1.1 file with 4 bytes of key/value data, one face, each level padded to 4 bytes. */
    private static byte[] ktx(ByteOrder order, int glType, int glFormat, int glInternalFormat, int w, int h,
            byte[]... levels) {
        // 4096 bytes holds every file built here; more level data would throw
        // BufferOverflowException.
        ByteBuffer b = ByteBuffer.allocate(4096).order(order);
        // The 12-byte KTX 1.1 file identifier.
        b.put(new byte[] {(byte) 0xAB, 'K', 'T', 'X', ' ', '1', '1', (byte) 0xBB, '\r', '\n', 0x1A, '\n'});
        // Header fields in KTX order: the endianness marker written in the chosen order, glType,
        // glTypeSize 1, glFormat, glInternalFormat, glBaseInternalFormat with the same value,
        // width, height, depth 0, array elements 0, one face, the level count, 4 bytes of
        // key/value data, then those 4 bytes.
        b.putInt(0x04030201).putInt(glType).putInt(1).putInt(glFormat).putInt(glInternalFormat)
                .putInt(glInternalFormat).putInt(w).putInt(h).putInt(0).putInt(0).putInt(1)
                .putInt(levels.length).putInt(4).putInt(0x7F7F7F7F);
        for (byte[] level : levels) {
            // Each level is its byte count followed by its bytes; the header and key/value data
            // end at byte 68 and every level built here is a multiple of 4 long, so the padding
            // loop adds nothing in these tests.
            b.putInt(level.length).put(level);
            while (b.position() % 4 != 0) {
                b.put((byte) 0);
            }
        }
        // Keeps only the bytes written, not the rest of the 4096.
        return Arrays.copyOf(b.array(), b.position());
    }

    private static byte[] rgba(int w, int h) {
        // Byte i holds i + 1, so no byte is zero and, up to 255 bytes, each is distinct; padding
        // zeros and shifted rows show up in comparisons.
        byte[] data = new byte[w * h * 4];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i + 1);
        }
        return data;
    }

    private static GLInfo glInfo(int... formats) {
        // Caps list only the given formats; tests that pass null instead expect the file's own
        // format kept.
        GLInfo info = new GLInfo();
        GLInfo.CapsBuilder caps = info.newCapsBuilder();
        for (int format : formats) {
            caps.addTexFormat(format);
        }
        info.setGLCaps(caps.build());
        return info;
    }

    private static TextureLoadParam param(int w, int h) {
        // Uses the same size for the image description and the requested texture size.
        return new TextureLoadParam("image.ktx", new ImageDesc(new Dim(w, h)), new Dim(w, h));
    }

    private static NIOTextureData load(byte[] file, int texW, int texH, GLInfo info) throws DataLoadException {
        TextureLoadEnv env = new TextureLoadEnv(new ByteArrayInputStream(file), new GLBufferAllocator(), info);
        return (NIOTextureData) HANDLER.readTextureData(env, param(texW, texH));
    }

    private static byte[] bytes(MipmapData mipmap) {
        // duplicate has its own position, so reading it leaves the mipmap's buffer where it was.
        ByteBuffer data = ((ByteBuffer) mipmap.getData()).duplicate();
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        return bytes;
    }

    @Test
    public void readsUncompressedFileInEitherByteOrder() throws Exception {
        // The marker tells the reader the byte order; single-byte pixel data comes out the same
        // either way.
        for (ByteOrder order : new ByteOrder[] {ByteOrder.LITTLE_ENDIAN, ByteOrder.BIG_ENDIAN}) {
            NIOTextureData data = load(ktx(order, GL_UNSIGNED_BYTE, GL_RGBA, GL_RGBA, 2, 2, rgba(2, 2)), 2, 2, null);
            assertEquals(GL_RGBA, data.getFormat());
            assertEquals(1, data.getMipmaps().size());
            assertEquals(8, data.getMipmaps().get(0).getRowBytes());
            assertArrayEquals(rgba(2, 2), bytes(data.getMipmaps().get(0)));

            IntBuffer argb = IntBuffer.allocate(4);
            // Pixel 0 is bytes 1, 2, 3, 4 as R, G, B, A, so ARGB 0x04010203; pixel 3 is bytes 13
            // to 16, so 0x100D0E0F.
            data.getPixelsARGB8(argb, 0, 0, 2, 2);
            assertEquals(0x04010203, argb.get(0));
            assertEquals(0x100D0E0F, argb.get(3));
        }
    }

    @Test
    public void keepsEveryMipmapLevelAtItsOwnSize() throws Exception {
        byte[] file = ktx(ByteOrder.LITTLE_ENDIAN, GL_UNSIGNED_BYTE, GL_RGBA, GL_RGBA, 4, 4,
                rgba(4, 4), rgba(2, 2), rgba(1, 1));
        NIOTextureData data = load(file, 4, 4, null);
        assertEquals(3, data.getMipmaps().size());
        for (int level = 0; level < 3; level++) {
            // Levels are 4, 2 and 1 pixels wide, so rows of 16, 8 and 4 bytes.
            int w = 4 >> level;
            assertEquals(w * 4, data.getMipmaps().get(level).getRowBytes());
            assertArrayEquals(rgba(w, w), bytes(data.getMipmaps().get(level)));
        }
    }

    @Test
    public void padsSmallerUncompressedImageToTextureSize() throws Exception {
        NIOTextureData data = load(ktx(ByteOrder.LITTLE_ENDIAN, GL_UNSIGNED_BYTE, GL_RGBA, GL_RGBA, 2, 2,
                rgba(2, 2), rgba(1, 1)), 4, 3, null);
        // The 2x2 file fills a 4x3 texture: only the first level survives, each row grows to 4
        // pixels times 4 bytes = 16, and 3 rows make 48 bytes, with the two 8-byte source rows at
        // offsets 0 and 16 and zeros elsewhere.
        assertEquals(4, data.getWidth());
        assertEquals(1, data.getMipmaps().size());
        assertEquals(16, data.getMipmaps().get(0).getRowBytes());
        byte[] expected = new byte[48];
        System.arraycopy(rgba(2, 2), 0, expected, 0, 8);
        System.arraycopy(rgba(2, 2), 8, expected, 16, 8);
        assertArrayEquals(expected, bytes(data.getMipmaps().get(0)));
    }

    @Test
    public void readsAndPadsETC1() throws Exception {
        // Levels of 8x4, 4x2 and 2x1 pixels.
        byte[] level1 = Arrays.copyOf(ETC1_8X4, 8), level2 = Arrays.copyOfRange(ETC1_8X4, 8, 16);
        // ETC1 stores 4x4-pixel blocks of 8 bytes, so the 4x2 and 2x1 levels each take one block.
        NIOTextureData data = load(ktx(ByteOrder.LITTLE_ENDIAN, 0, 0, GL_ETC1, 8, 4, ETC1_8X4, level1, level2),
                8, 4, glInfo(GL_ETC1));
        assertEquals(GL_ETC1, data.getFormat());
        assertEquals(3, data.getMipmaps().size());
        // One row of two 8-byte blocks is 16 bytes; the levels come through unchanged.
        assertEquals(16, data.getMipmaps().get(0).getRowBytes());
        assertArrayEquals(ETC1_8X4, bytes(data.getMipmaps().get(0)));
        assertArrayEquals(level2, bytes(data.getMipmaps().get(2)));

        byte[] file = ktx(ByteOrder.LITTLE_ENDIAN, 0, 0, GL_ETC1, 8, 4, ETC1_8X4);

        // 16 by 8 pixels are two rows of four blocks.
        data = load(file, 16, 8, null);
        assertEquals(GL_ETC1, data.getFormat());
        // A block row of four 8-byte blocks is 32 bytes; the file's two blocks fill the first 16
        // of the 64 and the rest stays zero.
        assertEquals(32, data.getMipmaps().get(0).getRowBytes());
        byte[] expected = new byte[64];
        System.arraycopy(ETC1_8X4, 0, expected, 0, 16);
        assertArrayEquals(expected, bytes(data.getMipmaps().get(0)));
    }

    @Test
    public void decompressesFormatTheGLLacksToRGBA() throws Exception {
        byte[] file = ktx(ByteOrder.LITTLE_ENDIAN, 0, 0, GL_ETC1, 8, 4, ETC1_8X4);
        // The GLInfo lists only RGBA, so ETC1 is decoded: format, GL format and type all switch,
        // and rows become 8 pixels times 4 bytes = 32.
        NIOTextureData data = load(file, 8, 4, glInfo(GL_RGBA));
        assertEquals(GL_RGBA, data.getFormat());
        assertEquals(GL_RGBA, data.getGLFormat());
        assertEquals(GL_UNSIGNED_BYTE, data.getGLType());
        MipmapData mipmap = data.getMipmaps().get(0);
        assertEquals(32, mipmap.getRowBytes());

        // ARGB with red and blue swapped, so that the bytes lie in memory as R, G, B, A.
        IntBuffer pixels = (IntBuffer) mipmap.getData();
        int[][] expected = { // x, y, r, g, b
            {0, 0, 255, 2, 2}, {3, 3, 2, 2, 255},
            {4, 0, 149, 83, 17}, {5, 0, 137, 71, 5}, {4, 3, 111, 28, 0}, {5, 3, 149, 66, 9},
        };
        for (int[] p : expected) {
            // Rows are 8 pixels, so (x, y) is entry y * 8 + x; pixel (0, 0) with r 255, g 2, b 2
            // must read 0xFF0202FF, fully opaque.
            assertEquals(0xFF000000 | p[4] << 16 | p[3] << 8 | p[2], pixels.get(p[1] * 8 + p[0]));
        }
    }

    @Test
    public void badFilesEndInDataLoadException() {
        byte[] good = ktx(ByteOrder.LITTLE_ENDIAN, GL_UNSIGNED_BYTE, GL_RGBA, GL_RGBA, 2, 2, rgba(2, 2));
        byte[] badId = good.clone();
        // Changes the 'K' of the identifier.
        badId[1] = 'X';
        // A file with a wrong identifier and one cut 5 bytes short, inside its only level's data.
        for (byte[] file : new byte[][] {badId, Arrays.copyOf(good, good.length - 5)}) {
            try {
                load(file, 2, 2, null);
                fail("loaded a bad file");
            } catch (DataLoadException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("image.ktx"));
                // The cause tells the two apart: KTXFormatException for the identifier,
                // IOException for the cut file.
                assertEquals(file == badId, e.getCause() instanceof KTXFormatException);
                assertEquals(file != badId, e.getCause() instanceof IOException);
            }
        }
    }

    @Test
    public void textureLoadParamEquality() {
        ImageDesc desc = new ImageDesc(new Dim(3, 3));
        TextureLoadParam param = new TextureLoadParam("a.ktx", desc, new Dim(4, 4));
        // Equal when name, image size and texture size are equal, even with separate ImageDesc
        // objects; changing any one of the three breaks equality.
        assertEquals(param, new TextureLoadParam("a.ktx", new ImageDesc(new Dim(3, 3)), new Dim(4, 4)));
        assertEquals(param.hashCode(), new TextureLoadParam("a.ktx", desc, new Dim(4, 4)).hashCode());
        assertNotEquals(param, new TextureLoadParam("b.ktx", desc, new Dim(4, 4)));
        assertNotEquals(param, new TextureLoadParam("a.ktx", new ImageDesc(new Dim(3, 4)), new Dim(4, 4)));
        assertNotEquals(param, new TextureLoadParam("a.ktx", desc, new Dim(4, 8)));
    }

}
