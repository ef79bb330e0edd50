/*
 * Holds a texture's size, GL formats and per-level MipmapData, and turns level 0 back into ARGB
 * ints. Each pixel is read at its byte offset from the level buffer's position, either from an
 * 8-byte ETC1 block covering 4x4 pixels or as getBytesPerPixel bytes. decodeETC1 or toARGB then
 * converts it. Level 0 must hold a ByteBuffer.
 */
package nl.zalrerio.gl.tex;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nl.zalrerio.gl.GLUtil;

/**
 * Texture data held in NIO buffers, one per mipmap level.
 */
public class NIOTextureData implements ITextureData {

    private static final int GL_ETC1_RGB8_OES = 0x8D64;
    private static final int[][] ETC1_MODIFIERS = {
        {2, 8}, {5, 17}, {9, 29}, {13, 42}, {18, 60}, {24, 80}, {33, 106}, {47, 183}
    };

    private final int width;
    private final int height;
    private final int glInternalFormat;
    private final int glFormat;
    private final int glType;
    private final List<MipmapData> mipmaps;

    public NIOTextureData(int w, int h, int glInternalFormat, int glFormat, int glType,
            Collection<MipmapData> mipmaps) {
        this.width = w;
        this.height = h;
        this.glInternalFormat = glInternalFormat;
        this.glFormat = glFormat;
        this.glType = glType;
        // Copying fixes the order of levels; index 0 is the full-size level that getPixelsARGB8
        // reads.
        this.mipmaps = new ArrayList<MipmapData>(mipmaps);
    }

    @Override
    public int getFormat() {
        return glInternalFormat;
    }

    public int getGLFormat() {
        return glFormat;
    }

    public int getGLType() {
        return glType;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public List<MipmapData> getMipmaps() {
        return mipmaps;
    }

    /**
     * Reads level 0, uncompressed or ETC1.
     */
    @Override
    public void getPixelsARGB8(IntBuffer out, int x, int y, int w, int h) {
        MipmapData level = mipmaps.get(0);
        ByteBuffer data = (ByteBuffer) level.getData();
        int base = data.position();
        int rowBytes = level.getRowBytes();
        // bpp 0 marks ETC1, whose pixels aren't whole bytes; a format and type pair that
        // getBytesPerPixel doesn't know throws IllegalArgumentException here.
        int bpp = (glInternalFormat == GL_ETC1_RGB8_OES ? 0 : GLUtil.getBytesPerPixel(glFormat, glType));
        for (int py = y; py < y + h; py++) {
            for (int px = x; px < x + w; px++) {
                if (bpp == 0) {
                    // Here rowBytes is the stride of a row of blocks; pixel (5, 6) reads the block
                    // at base + rowBytes + 8 and its texel (1, 2).
                    out.put(decodeETC1(data, base + (py / 4) * rowBytes + (px / 4) * 8, px % 4, py % 4));
                } else {
                    // Example: RGBA at 4 bytes per pixel with rowBytes 64 puts pixel (3, 2) at
                    // base + 140.
                    out.put(toARGB(data, base + py * rowBytes + px * bpp));
                }
            }
        }
    }

    private int toARGB(ByteBuffer data, int off) {
        if (glType != 5121) { // Packed 16-bit pixels
            // getShort uses the buffer's own byte order, and the mask keeps the 16 bits unsigned.
            int p = data.getShort(off) & 0xFFFF;
            switch (glType) {
            case 33635: // GL_UNSIGNED_SHORT_5_6_5
                // 5-bit fields are scaled by 255/31 and the 6-bit field by 255/63, with rounding;
                // red 31 gives 255 and red 16 gives 132.
                return argb(255, expand(p >> 11, 31), expand(p >> 5 & 63, 63), expand(p & 31, 31));
            case 32819: // GL_UNSIGNED_SHORT_4_4_4_4
                // In this layout alpha sits in the low 4 bits, so it is passed first to argb.
                return argb(expand(p & 15, 15), expand(p >> 12, 15), expand(p >> 8 & 15, 15),
                        expand(p >> 4 & 15, 15));
            default: // GL_UNSIGNED_SHORT_5_5_5_1
                return argb(expand(p & 1, 1), expand(p >> 11, 31), expand(p >> 6 & 31, 31),
                        expand(p >> 1 & 31, 31));
            }
        }
        int c0 = data.get(off) & 0xFF;
        switch (glFormat) {
        case 6408: // GL_RGBA
            // Byte 0 is red for RGBA but blue for BGRA, so c0 goes to a different argb argument.
            return argb(data.get(off + 3) & 0xFF, c0, data.get(off + 1) & 0xFF, data.get(off + 2) & 0xFF);
        case 32993: // GL_BGRA
            return argb(data.get(off + 3) & 0xFF, data.get(off + 2) & 0xFF, data.get(off + 1) & 0xFF, c0);
        case 6407: // GL_RGB
            return argb(255, c0, data.get(off + 1) & 0xFF, data.get(off + 2) & 0xFF);
        case 6410: // GL_LUMINANCE_ALPHA
            return argb(data.get(off + 1) & 0xFF, c0, c0, c0);
        case 6409: // GL_LUMINANCE
            return argb(255, c0, c0, c0);
        default: // GL_ALPHA
            return argb(c0, 0, 0, 0);
        }
    }

    /**
     * Decodes pixel (bx, by) of the ETC1 block at off, as the OES_compressed_ETC1_RGB8_texture
     * extension describes.
     */
    private static int decodeETC1(ByteBuffer data, int off, int bx, int by) {
        int hi = data.get(off) << 24 | (data.get(off + 1) & 0xFF) << 16 | (data.get(off + 2) & 0xFF) << 8
                | (data.get(off + 3) & 0xFF);
        int lo = data.get(off + 4) << 24 | (data.get(off + 5) & 0xFF) << 16 | (data.get(off + 6) & 0xFF) << 8
                | (data.get(off + 7) & 0xFF);
        // The low bit of the high word picks whether the block splits into top and bottom halves
        // (flip) or left and right; second is true for the half holding rows or columns 2 and 3.
        boolean flip = (hi & 1) != 0;
        boolean second = (flip ? by : bx) >= 2;
        int[] rgb = new int[3];
        for (int c = 0; c < 3; c++) {
            int shift = 24 - 8 * c;
            if ((hi & 2) != 0) { // Differential mode: 5-bit base and 3-bit signed delta
                int base = (hi >> (shift + 3)) & 31;
                if (second) {
                    // The << 29 >> 29 sign-extends the 3-bit delta, so 7 becomes -1 and 3 stays 3.
                    base += ((hi >> shift) & 7) << 29 >> 29;
                }
                // Replicating the top bits widens 5 bits to 8: 31 becomes 255 and 16 becomes 132.
                rgb[c] = (base << 3) | (base >> 2);
            } else { // Individual mode: two 4-bit colors
                int base = (hi >> (shift + (second ? 0 : 4))) & 15;
                rgb[c] = base | (base << 4);
            }
        }
        int[] table = ETC1_MODIFIERS[(hi >> (second ? 2 : 5)) & 7];
        // Pixel bits are numbered column by column, so (1, 2) uses bit 6; the low half of lo picks
        // the magnitude and the bit 16 places higher picks the sign.
        int bit = bx * 4 + by;
        int modifier = table[(lo >> bit) & 1];
        if (((lo >> (16 + bit)) & 1) != 0) {
            modifier = -modifier;
        }
        return argb(255, clamp(rgb[0] + modifier), clamp(rgb[1] + modifier), clamp(rgb[2] + modifier));
    }

    private static int clamp(int c) {
        return Math.max(0, Math.min(255, c));
    }

    private static int expand(int value, int max) {
        // Rounds value * 255 / max to the nearest integer: 1 of max 1 gives 255, and 8 of max 15
        // gives 136.
        return (value * 255 + max / 2) / max;
    }

    private static int argb(int a, int r, int g, int b) {
        return a << 24 | r << 16 | g << 8 | b;
    }

}
