/*
 * Checks how GlyphRenderBuffer groups quads: glyphs are collected per texture into SpriteBatches,
 * and flush draws each batch after binding its texture, in the color taken by setColor. The
 * anonymous subclass records every batch allocBatch hands out, and flush() turns the StubGL call
 * list into a map from texture to draw calls, so tests can count batches, indices and reuse.
 */
package nl.zalrerio.gl.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;

import nl.zalrerio.common.Area2D;
import nl.zalrerio.gl.SpriteBatch;
import nl.zalrerio.gl.stub.StubGL;
import nl.zalrerio.gl.stub.StubGLDraw;
import nl.zalrerio.gl.stub.StubGLManager;
import nl.zalrerio.gl.tex.GLTexRect;
import nl.zalrerio.gl.tex.GLTexture;

public class GlyphRenderBufferTest {

    private final StubGL gl = new StubGL(1024);
    private final StubGLManager glm = new StubGLManager(new StubGLDraw());
    private final List<SpriteBatch> allocated = new ArrayList<SpriteBatch>();
    private final GlyphRenderBuffer buffer = new GlyphRenderBuffer() {
        @Override
        protected SpriteBatch allocBatch(int minLimit) {
            // Calls super so batch creation and pooling stay unchanged; only the record is added.
            SpriteBatch batch = super.allocBatch(minLimit);
            allocated.add(batch);
            return batch;
        }
    };
    private final GLTexture texA = new GLTexture(6406, 5121, 64, 64);
    private final GLTexture texB = new GLTexture(6406, 5121, 64, 64);
    /**
     * Each glyph covers the top-left quarter, 32 by 32 pixels, of its own texture, so A and B
     * never share a batch.
     */
    private final TextureGlyph glyphA = new TextureGlyph("a", new GLTexRect(texA, new Area2D(0, 0, 0.5, 0.5), 32, 32));
    private final TextureGlyph glyphB = new TextureGlyph("b", new GLTexRect(texB, new Area2D(0, 0, 0.5, 0.5), 32, 32));

    @Before
    public void setUp() {
        glm.init(gl, true);
        gl.getCalls().clear();
    }

    /**
     * Flushes, then maps each bound texture (by its text form) to the draw calls made while it was
     * bound, as "count=N color=...".
     */
    private Map<String, List<String>> flush() {
        buffer.flush(glm);
        Map<String, List<String>> draws = new TreeMap<String, List<String>>();
        // Draws made before any texture is bound are listed under "null".
        String texture = "null";
        for (String call : gl.getCalls()) {
            if (call.startsWith("glSetTexture ")) {
                texture = call.substring("glSetTexture ".length());
                // put returns null only for a texture not yet in the map, so each texture may be
                // bound once per flush.
                assertEquals(call, null, draws.put(texture, new ArrayList<String>()));
            } else if (call.startsWith("drawRangeElements")) {
                // Keeps only the count and color fields of the stub's record line.
                draws.computeIfAbsent(texture, t -> new ArrayList<String>())
                        .add(call.replaceAll(".* (count=\\d+).* (color=.*)", "$1 $2"));
            }
        }
        gl.getCalls().clear();
        return draws;
    }

    @Test
    public void flushDrawsOneBatchPerTextureInTheSetColor() {
        glm.getGLDraw().setColor(0x80FF0000);
        // The buffer takes its color from the GLDraw, here 0x80FF0000, which reaches the draw call
        // premultiplied as a,0,0,a with a = 128/255.
        buffer.setColor(glm);
        buffer.bufferGlyph(glyphA, 0, 0, 32, 32);
        buffer.bufferGlyph(glyphB, 32, 0, 32, 32);
        buffer.bufferGlyph(glyphA, 64, 0, 32, 32);
        // A glyph with no texture rectangle still adds a quad, drawn with no texture bound.
        buffer.bufferGlyph(new TextureGlyph(" ", null), 96, 0, 32, 32);

        float a = 128 / 255f;
        String color = " color=" + a + ",0.0,0.0," + a;
        Map<String, List<String>> expected = new TreeMap<String, List<String>>();
        // Six indices per glyph quad: two A glyphs give 12, one B glyph and the blank glyph 6
        // each.
        expected.put(texA.glTryLoad(glm).toString(), List.of("count=12" + color));
        expected.put(texB.glTryLoad(glm).toString(), List.of("count=6" + color));
        expected.put("null", List.of("count=6" + color));
        // Drop what the glTryLoad calls above recorded, so flush() sees only the flush's calls.
        gl.getCalls().clear();
        assertEquals(expected, flush());
    }

    @Test
    public void fullBatchOverflowsIntoASecondOne() {
        // 43 glyphs against a limit of 42: the first batch draws 42 * 6 = 252 indices, a second
        // batch the last 6.
        for (int i = 0; i < 43; i++) {
            buffer.bufferGlyph(glyphA, i, 0, 1, 1);
        }
        assertEquals(List.of("count=252 color=1.0,1.0,1.0,1.0", "count=6 color=1.0,1.0,1.0,1.0"),
                flush().get(texA.toString()));
        assertEquals(2, allocated.size());
        assertEquals(42, allocated.get(0).getBatchLimit());
    }

    @Test
    public void flushedBatchesGoBackToThePool() {
        // The flushed batch returns to the pool, and the next glyph, on another texture, gets that
        // same SpriteBatch back from allocBatch.
        buffer.bufferGlyph(glyphA, 0, 0, 32, 32);
        flush();
        buffer.bufferGlyph(glyphB, 0, 0, 32, 32);
        assertEquals(List.of("count=6 color=1.0,1.0,1.0,1.0"), flush().get(texB.toString()));
        assertEquals(2, allocated.size());
        assertSame(allocated.get(0), allocated.get(1));
    }

}
