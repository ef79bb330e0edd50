package nl.zalrerio.gl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collection;

import nl.zalrerio.common.Area2D;
import nl.zalrerio.common.Dim;
import nl.zalrerio.game.resmgr.DataLoadException;
import nl.zalrerio.gl.stub.StubGL;
import nl.zalrerio.gl.stub.StubGLDraw;
import nl.zalrerio.gl.stub.StubGLManager;
import nl.zalrerio.gl.stub.StubGlyphProducer;
import nl.zalrerio.gl.tex.GLTexRect;
import nl.zalrerio.gl.tex.GLTexture;
import nl.zalrerio.gl.tex.MipmapData;
import nl.zalrerio.gl.tex.NIOTextureData;
import nl.zalrerio.gl.tex.loader.AbstractKTXFormatHandler;
import nl.zalrerio.gl.tex.loader.TextureLoadEnv;
import nl.zalrerio.gl.tex.loader.TextureLoadParam;
import nl.zalrerio.gl.text.GlyphManager;
import nl.zalrerio.gl.text.GlyphRenderBuffer;
import nl.zalrerio.image.ImageDesc;
import nl.zalrerio.jktx.KTXFile;
import nl.zalrerio.jktx.KTXFormatException;
import nl.zalrerio.jktx.KTXHeader;
import nl.zalrerio.textlayout.IGlyph;

/**
 * Does the caller's part for the engine library on the stand-in renderer: loads a KTX file, draws
 * it, draws a line of text under it and prints the calls that reached the stand-in GL.
 * Arguments: a KTX file and a line of text.
 */
public class Example {

    public static void main(String[] args) throws IOException {
        // The GL context, as a device would hand it over; it has no ETC1, so ETC1 files are decoded.
        StubGL gl = new StubGL(2048, 6408 /* GL_RGBA */);
        StubGLManager glm = new StubGLManager(new StubGLDraw());
        glm.init(gl, true);

        byte[] file = Files.readAllBytes(Paths.get(args[0]));
        Dim size = imageSize(file);
        NIOTextureData data;
        try {
            data = (NIOTextureData) new AbstractKTXFormatHandler() {
                @Override
                protected NIOTextureData newTextureData(int w, int h, int glInternalFormat, int glFormat,
                        int glType, GLBufferAllocator alloc, Collection<MipmapData> mipmaps) {
                    return new NIOTextureData(w, h, glInternalFormat, glFormat, glType, mipmaps);
                }
            }.readTextureData(new TextureLoadEnv(new ByteArrayInputStream(file), new GLBufferAllocator(),
                    glm.getGLInfo()), new TextureLoadParam(args[0], new ImageDesc(size), size));
        } catch (DataLoadException e) {
            System.err.println(e.getMessage());
            return;
        }
        int w = data.getWidth(), h = data.getHeight();
        System.out.printf("texture %dx%d format 0x%X%n", w, h, data.getFormat());

        GLDraw draw = glm.getGLDraw();
        GLTexture tex = new GLTexture(data.getGLFormat(), data.getGLType(), w, h);
        draw.pushColor();
        draw.mixColor(0x80FFFFFF);
        draw.draw(new GLTexRect(tex.glTryLoad(glm), new Area2D(0, 0, 1, 1), w, h), 0.0, 0.0, w, h);
        draw.popColor();

        GlyphManager gm = new GlyphManager(new StubGlyphProducer());
        GlyphRenderBuffer buffer = new GlyphRenderBuffer();
        buffer.setColor(glm);
        float x = 0;
        for (int cp : args[1].codePoints().toArray()) {
            IGlyph glyph = gm.getGlyph(gm.getDefaultStyle(), cp);
            Area2D bounds = glyph.getVisualBounds();
            buffer.bufferGlyph(glyph, x + bounds.x, h + bounds.y, bounds.w, bounds.h);
            x += glyph.getLayoutWidth();
        }
        buffer.flush(glm);

        for (String call : gl.getCalls()) {
            System.out.println(call);
        }
    }

    /** The image's own size from the file's header, as the caller's image description would give it. */
    private static Dim imageSize(byte[] file) {
        KTXFile ktx = new KTXFile();
        try {
            ktx.read(new ByteArrayInputStream(file));
        } catch (KTXFormatException | IOException e) {
            return new Dim(1, 1); // The handler reports the bad file.
        }
        KTXHeader header = ktx.getHeader();
        return new Dim(header.getPixelWidth(0), header.getPixelHeight(0));
    }

}
