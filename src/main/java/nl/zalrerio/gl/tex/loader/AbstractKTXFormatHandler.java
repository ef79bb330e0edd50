/*
 * Turns a KTX stream into texture data whose levels match the size requested by the load
 * parameters. Each mipmap level's face 0 is checked against the requested size shifted down by the
 * level. A level smaller than expected is padded up, and every later level is dropped.
 * Block-compressed data takes a separate path that measures in blocks. A subclass builds the
 * result through newTextureData, and maybeDecompress may then replace it with a single-level RGBA
 * copy when the GL context lacks the format.
 */
package nl.zalrerio.gl.tex.loader;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import nl.zalrerio.common.Dim;
import nl.zalrerio.game.resmgr.DataLoadException;
import nl.zalrerio.gl.GLBufferAllocator;
import nl.zalrerio.gl.GLInfo;
import nl.zalrerio.gl.GLUtil;
import nl.zalrerio.gl.tex.ITextureData;
import nl.zalrerio.gl.tex.MipmapData;
import nl.zalrerio.gl.tex.NIOTextureData;
import nl.zalrerio.jktx.KTXFile;
import nl.zalrerio.jktx.KTXFormatException;
import nl.zalrerio.jktx.KTXHeader;
import nl.zalrerio.jktx.KTXTextureData;

public abstract class AbstractKTXFormatHandler extends AbstractTextureFormatHandler {

    public AbstractKTXFormatHandler() {
        super("ktx");
    }

    @Override
    public ITextureData readTextureData(TextureLoadEnv env, TextureLoadParam param) throws DataLoadException {
        KTXFile file = new KTXFile();
        try {
            // Both parse and I/O failures are rethrown as DataLoadException carrying the load
            // parameters, so callers handle one exception type.
            file.read(env.getInputStream());
        } catch (KTXFormatException e) {
            throw new DataLoadException(param, "Error parsing ktx file", e);
        } catch (IOException e) {
            throw new DataLoadException(param, "Error reading ktx file", e);
        }

        KTXHeader header = file.getHeader();
        KTXTextureData kdata = file.getTextureData();
        // Only face 0 of each level is read, so further cube-map faces never reach the result.
        int levels = header.getNumberOfMipmapLevels();

        int glInternalFormat = header.getGLInternalFormat();
        int glFormat = header.getGLFormat();
        int glType = header.getGLType();

        GLBufferAllocator alloc = env.getGLBufferAllocator();

        Dim texSize = param.getTexSize();

        List<MipmapData> mipmaps = new ArrayList<MipmapData>();
        // KTX stores glFormat and glType as 0 for compressed data, so both being zero selects the
        // block-based path.
        if(glFormat == 0 && glType == 0) {
            //Compressed texture
            int blockSize = GLUtil.getCompressedFormatBlockSize(glInternalFormat);
            int bitsPerPixel = GLUtil.getCompressedFormatBitsPerPixel(glInternalFormat);

            for (int level = 0; level < levels; level++) {
                ByteBuffer data = kdata.getFace(level, 0);

                int iw = header.getPixelWidth(level);
                int ih = header.getPixelHeight(level);

                // The expected level size is aligned to the block size so it compares directly
                // with the image's block-aligned size.
                int ew = GLUtil.align(Math.max(1, texSize.w>>level), blockSize);
                int eh = GLUtil.align(Math.max(1, texSize.h>>level), blockSize);

                // One row of blocks spans blockSize pixel rows, so its bit count is aligned width
                // × blockSize × bits per pixel; adding 7 and dividing by 8 rounds up to whole
                // bytes.
                int oldRowBytes = (GLUtil.align(iw, blockSize) * blockSize * bitsPerPixel + 7) / 8;
                int newRowBytes = GLUtil.align((blockSize * ew * bitsPerPixel + 7) / 8, 4);

                // Heights go to padToDimensions in block rows: for example ih = 10 with blockSize
                // 4 gives (10 + 3) / 4 = 3 rows, and the expected height is divided by blockSize
                // the same way.
                if(ew > GLUtil.align(iw, blockSize) || eh > GLUtil.align(ih, blockSize)) {
                    //Upscale data
                    data = GLUtil.padToDimensions(alloc, data,
                            iw, (ih + blockSize - 1) / blockSize, oldRowBytes,
                            ew, eh / blockSize, newRowBytes);

                    mipmaps.add(new MipmapData(alloc, data, newRowBytes));
                    break; //Just discard the other images (assume no mipmaps)
                } else {
                    mipmaps.add(new MipmapData(alloc, data, newRowBytes));
                }
            }
        } else {
            //Uncompressed texture
            int bytesPerPixel = GLUtil.getBytesPerPixel(glFormat, glType);

            for (int level = 0; level < levels; level++) {
                ByteBuffer data = kdata.getFace(level, 0);

                int iw = header.getPixelWidth(level);
                int ih = header.getPixelHeight(level);
                // Expected level size: the requested size shifted down by the level, at least 1.
                int ew = Math.max(1, texSize.w>>level);
                int eh = Math.max(1, texSize.h>>level);

                int oldRowBytes = GLUtil.align(iw * bytesPerPixel, 4);
                // A padded level's rows are as wide as its expected size.
                int newRowBytes = GLUtil.align(ew * bytesPerPixel, 4);

                // Padding happens only when the expected size is larger. For example, texSize.w =
                // 100 at level 2 expects 25, so a level 20 wide is padded to 25 and levels 3 and
                // up are discarded. A larger image level is kept as it is.
                if(ew > iw || eh > ih) {
                    //Upscale data
                    data = GLUtil.padToDimensions(alloc, data,
                            iw, ih, oldRowBytes,
                            ew, eh, newRowBytes);

                    mipmaps.add(new MipmapData(alloc, data, newRowBytes));
                    break; //Just discard the other images (assume no mipmaps)
                } else {
                    // An unpadded level keeps the stride it was read with.
                    mipmaps.add(new MipmapData(alloc, data, oldRowBytes));
                }
            }
        }

        // The result reports the requested size, not the image's own size, matching the padding
        // above.
        ITextureData tdata = newTextureData(texSize.w, texSize.h, glInternalFormat,
                glFormat, glType, alloc, mipmaps);
        return maybeDecompress(tdata, env);
    }

    /**
     * Returns tdata unchanged unless the GL context reports its format as unsupported. In that
     * case only the top level is read back as ARGB8 and rebuilt as one RGBA level, so any mipmaps
     * are lost.
     */
    protected ITextureData maybeDecompress(ITextureData tdata, TextureLoadEnv env) {
        GLInfo glInfo = env.getGLInfo();
        // Without GLInfo no support check is possible, so the data is returned as loaded.
        if (glInfo != null && !glInfo.isSupportedTexFormat(tdata.getFormat())) {
            GLBufferAllocator alloc = env.getGLBufferAllocator();

            int w = tdata.getWidth(), h = tdata.getHeight();
            IntBuffer argb = alloc.newIntBuffer(w * h);
            tdata.getPixelsARGB8(argb, 0, 0, w, h);
            ((Buffer) argb).rewind();

            int glFormat = glInfo.getDefaultPixelFormatARGB();
            int glType = glInfo.getDefaultPixelTypeARGB();
            // Any default pixel format other than BGRA gets red and blue swapped in place, since
            // the same buffer is passed as source and target.
            if (glFormat != 32993) { //GL_BGRA
                GLUtil.swapRedBlue(argb, argb);
            }

            // The stride is one row of w ARGB ints.
            MipmapData mdata = new MipmapData(alloc, argb, w * 4);

            tdata = newTextureData(w, h, 6408 /* GL_RGBA */, glFormat, glType, alloc,
                    Arrays.asList(mdata));
        }
        return tdata;
    }

    /**
     * Subclasses decide the concrete texture data class; the mipmap collection is passed in level
     * order, top level first.
     */
    protected abstract NIOTextureData newTextureData(int w, int h, int glInternalFormat, int glFormat,
            int glType, GLBufferAllocator alloc, Collection<MipmapData> mipmaps);

}
