/*
 * Checks the draw state kept by the GLDraw that StubGLManager hands out: which values reach the
 * GL, in what order, and which sends are skipped. setUp initializes the manager on a StubGL and
 * empties its call list, and calls() takes and clears that list between steps, so each assertion
 * sees only the calls made since the previous one.
 */
package nl.zalrerio.gl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.EmptyStackException;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import nl.zalrerio.common.Area2D;
import nl.zalrerio.gl.shader.GLShader;
import nl.zalrerio.gl.stub.StubGL;
import nl.zalrerio.gl.stub.StubGLDraw;
import nl.zalrerio.gl.stub.StubGLManager;
import nl.zalrerio.gl.tex.GLTexRect;
import nl.zalrerio.gl.tex.GLTexture;

public class GLDrawTest {

    private StubGL gl;
    private StubGLManager glm;
    private GLDraw draw;

    @Before
    public void setUp() {
        // Max texture size 1024, which initReadsCapabilitiesAndResetsDrawState reads back.
        gl = new StubGL(1024, 6408);
        glm = new StubGLManager(new StubGLDraw());
        glm.init(gl, true);
        draw = glm.getGLDraw();
        // init has already sent the reset draw state; dropping those calls keeps them out of each
        // test's expected list.
        gl.getCalls().clear();
    }

    private List<String> calls() {
        // getCalls returns the StubGL's own recording list, so a copy is taken before clearing it.
        List<String> calls = List.copyOf(gl.getCalls());
        gl.getCalls().clear();
        return calls;
    }

    @Test
    public void colorReachesGLPremultipliedAndComesBackStraight() {
        // Sent premultiplied, rgb times alpha gives 0.5 0.25 0; read back as straight ARGB, alpha
        // 0.5 and green 0.5 round to 0x80 and red 1 to 0xFF, giving 0x80FF8000.
        draw.setColor(1, 0.5f, 0, 0.5f);
        assertEquals(List.of("glSetColor 0.5 0.25 0.0 0.5"), calls());
        assertEquals(0x80FF8000, draw.getColor());

        draw.setColor(0x80FF0000);
        assertEquals(0x80FF0000, draw.getColor());
        // Alpha 0x80 is 128/255 as a float, and red 1.0 times that alpha gives the same value.
        float a = 128 / 255f;
        assertEquals(List.of("glSetColor " + a + " 0.0 0.0 " + a), calls());
    }

    @Test
    public void initReadsCapabilitiesAndResetsDrawState() {
        assertEquals(1024, glm.getGLInfo().getMaxTextureSize());
        draw.setColor(0xFF00FF00);
        draw.setTexture(new GLTexture(6408, 5121, 4, 4));
        calls();

        // Re-init resets color to opaque white, texture and shader to null and blend mode to
        // DEFAULT, and sends all four.
        glm.init(gl, true);
        assertEquals(0xFFFFFFFF, draw.getColor());
        assertNull(draw.getTexture());
        assertEquals(List.of("glSetColor 1.0 1.0 1.0 1.0", "glSetTexture null", "glSetShader null",
                "glSetBlendMode DEFAULT"), calls());
    }

    @Test
    public void pushMixPopRestoresAndResendsColor() {
        // Pushing sends nothing, and mixing with opaque white leaves the color as it was, so no
        // call follows either.
        draw.pushColor();
        assertEquals(List.of(), calls());
        draw.mixColor(0xFFFFFFFF);
        assertEquals(List.of(), calls());
        // Mixing multiplies channel by channel: white times 0x80FF0000 is 0x80FF0000, then red
        // times 0.5 turns 0xFF into 0x80 while alpha stays 0x80.
        draw.mixColor(0x80FF0000);
        assertEquals(0x80FF0000, draw.getColor());
        draw.mixColor(0.5f, 1, 1, 1);
        assertEquals(0x80800000, draw.getColor());
        calls();

        // Pop brings back the white saved by pushColor and sends it again.
        draw.popColor();
        assertEquals(0xFFFFFFFF, draw.getColor());
        assertEquals(List.of("glSetColor 1.0 1.0 1.0 1.0"), calls());
        // Only the base color is left, and popping it throws EmptyStackException.
        try {
            draw.popColor();
            fail("popped the base color");
        } catch (EmptyStackException expected) {
        }

        // Mixing with 0 clears every channel, alpha included.
        draw.mixColor(0);
        assertEquals(0, draw.getColor());
    }

    @Test
    public void colorStackGrowsPastEightEntries() {
        // Twelve pushes of colors that differ in the blue byte; the pops must return them newest
        // first.
        for (int i = 0; i < 12; i++) {
            draw.setColor(0xFF000000 | i);
            draw.pushColor();
        }
        for (int i = 11; i >= 0; i--) {
            draw.popColor();
            assertEquals(0xFF000000 | i, draw.getColor());
        }
    }

    @Test
    public void blendModePushSetPop() {
        // popBlendMode returns the mode being left, ADD, while the mode afterwards is the pushed
        // DEFAULT; each change sends one call.
        assertEquals(GLBlendMode.DEFAULT, draw.getBlendMode());
        draw.pushBlendMode();
        draw.setBlendMode(GLBlendMode.ADD);
        assertEquals(GLBlendMode.ADD, draw.getBlendMode());
        assertEquals(GLBlendMode.ADD, draw.popBlendMode());
        assertEquals(GLBlendMode.DEFAULT, draw.getBlendMode());
        assertEquals(List.of("glSetBlendMode ADD", "glSetBlendMode DEFAULT"), calls());
    }

    @Test
    public void settersSkipUnchangedValuesUnlessForced() {
        GLTexture tex = new GLTexture(6408, 5121, 4, 4);
        GLShader shader = new GLShader();
        draw.setTexture(tex);
        draw.setTexture(tex);
        draw.setShader(shader);
        draw.setShader(shader);
        // DEFAULT is already current after init, so this sends nothing either.
        draw.setBlendMode(GLBlendMode.DEFAULT);
        assertEquals(List.of("glSetTexture " + tex, "glSetShader " + shader), calls());

        // The forcing flag sends each value again although none changed.
        draw.setTexture(tex, true);
        draw.setShader(shader, true);
        draw.setBlendMode(GLBlendMode.DEFAULT, true);
        assertEquals(List.of("glSetTexture " + tex, "glSetShader " + shader, "glSetBlendMode DEFAULT"),
                calls());
        assertSame(tex, draw.getTexture());
        assertSame(shader, draw.getShader());
    }

    @Test
    public void drawTexRectBindsTextureAndFillsWithItsUV() {
        // The texture is bound first; fillRect then gets the given position and size and the
        // GLTexRect's area as u, v, width and height.
        GLTexture tex = new GLTexture(6408, 5121, 64, 64);
        draw.draw(new GLTexRect(tex, new Area2D(0.25, 0.5, 0.125, 0.25), 8, 16), 10.0, 20.0, 8.0, 16.0);
        assertEquals(List.of("glSetTexture " + tex, "fillRect 10.0 20.0 8.0 16.0 uv 0.25 0.5 0.125 0.25"),
                calls());
    }

    @Test
    public void initWithoutContextChangeKeepsCapabilities() {
        // Without a context change the capabilities stay at 1024 despite the 4096 context, yet
        // four draw-state calls still appear in this test's list.
        glm.init(new StubGL(4096), false);
        assertEquals(1024, glm.getGLInfo().getMaxTextureSize());
        assertEquals(4, calls().size());

        // With a context change the new context's 4096 is read.
        glm.init(new StubGL(4096), true);
        assertEquals(4096, glm.getGLInfo().getMaxTextureSize());
    }

    @Test(expected = ClassCastException.class)
    public void initWithWrongGLClassFails() {
        // init takes any object; a String in place of the GL context ends in ClassCastException.
        glm.init("not a GL context", true);
    }

}
