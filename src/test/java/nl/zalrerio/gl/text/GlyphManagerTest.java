/*
 * Checks that GlyphManager, fed by StubGlyphProducer, builds TextureGlyphs and caches them per
 * text style, so repeated lookups by code point or by string return the same object. It also
 * covers the tab glyph, cache sharing between equal styles and with a paragraph renderer, and
 * dropping the caches when updateGL sees a new maximum texture size.
 */
package nl.zalrerio.gl.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import nl.zalrerio.gl.stub.StubGL;
import nl.zalrerio.gl.stub.StubGLDraw;
import nl.zalrerio.gl.stub.StubGLManager;
import nl.zalrerio.gl.stub.StubGlyphProducer;
import nl.zalrerio.styledtext.TextStyle;
import nl.zalrerio.textlayout.IGlyph;

public class GlyphManagerTest {

    /**
     * Its last two arguments are 0; a style with both set to 0xFF000000 gets a cache of another
     * kind in oneCachePerStyleKey.
     */
    private static final TextStyle STYLE = new TextStyle("serif", 20, 0, 0);

    private final GlyphManager gm = new GlyphManager(new StubGlyphProducer());

    @Test
    public void makesAndCachesGlyphs() {
        TextureGlyph a = (TextureGlyph) gm.getGlyph(STYLE, 'a');
        assertEquals(10, a.getLayoutWidth(), 0);
        assertNotNull(a.getTexRect());
        // The char and the one-character string reach the same cached glyph.
        assertSame(a, gm.getGlyph(STYLE, "a"));
        assertEquals(20, gm.getLineHeight(STYLE), 0);
    }

    @Test
    public void intAndStringLookupsReturnTheCachedGlyph() {
        // A plain letter, an accented letter and a two-char surrogate pair: the code point from
        // codePointAt must find the glyph the string found.
        for (String chars : new String[] {"a", "\u00e9", "\ud83d\ude00"}) {
            IGlyph glyph = gm.getGlyph(STYLE, chars);
            assertSame(chars, glyph, gm.getGlyph(STYLE, chars.codePointAt(0)));
            assertSame(chars, glyph, gm.getGlyph(STYLE, chars));
        }
        // A two-character string is a glyph of its own, cached apart from its first character.
        IGlyph ligature = gm.getGlyph(STYLE, "fi");
        assertEquals(20, ligature.getLayoutWidth(), 0);
        assertSame(ligature, gm.getGlyph(STYLE, "fi"));
        assertNotSame(ligature, gm.getGlyph(STYLE, "f"));
    }

    @Test
    public void tabIsFourSpacesWideWithoutTexture() {
        // The tab is built from the space: four times its advance and visual width, the same line
        // height, and no texture rectangle.
        IGlyph space = gm.getGlyph(STYLE, ' ');
        TextureGlyph tab = (TextureGlyph) gm.getGlyph(STYLE, '\t');
        assertNull(tab.getTexRect());
        assertEquals(4 * space.getLayoutWidth(), tab.getLayoutWidth(), 0);
        assertEquals(4 * space.getVisualBounds().w, tab.getVisualBounds().w, 0);
        assertEquals(space.getLineHeight(), tab.getLineHeight(), 0);
        assertSame(tab, gm.getGlyph(STYLE, "\t"));
    }

    @Test
    public void oneCachePerStyleKey() {
        TextStyle outlined = new TextStyle("serif", 20, 0xFF000000, 0xFF000000);
        // A separately built style with equal values shares the cache, so caches are keyed by
        // style value, not by object.
        assertSame(gm.getGlyphCache(STYLE), gm.getGlyphCache(new TextStyle("serif", 20, 0, 0)));
        assertNotSame(gm.getGlyphCache(STYLE), gm.getGlyphCache(outlined));
        assertNotSame(gm.getGlyph(STYLE, 'a'), gm.getGlyph(outlined, 'a'));
        // The outlined style uses a separate shadow and cannot colorize the foreground; the plain
        // style is the reverse.
        assertTrue(gm.getGlyphCache(outlined).usesSeparateShadow());
        assertFalse(gm.getGlyphCache(outlined).canColorizeForeground());
        assertFalse(gm.getGlyphCache(STYLE).usesSeparateShadow());
        assertTrue(gm.getGlyphCache(STYLE).canColorizeForeground());
    }

    @Test
    public void cachesAreDroppedWhenMaxTextureSizeChanges() {
        StubGLManager glm = new StubGLManager(new StubGLDraw());
        glm.init(new StubGL(1024), true);
        // initGL comes before the first updateGL.
        gm.initGL(glm);
        gm.updateGL(glm);
        IGlyph a = gm.getGlyph(STYLE, 'a');

        // A new context with the same 1024 limit keeps the cached glyph.
        glm.init(new StubGL(1024), true);
        gm.updateGL(glm);
        assertSame(a, gm.getGlyph(STYLE, 'a'));

        // A limit of 2048 drops the caches, so 'a' is made again.
        glm.init(new StubGL(2048), true);
        gm.updateGL(glm);
        assertNotSame(a, gm.getGlyph(STYLE, 'a'));
    }

    @Test
    public void paragraphRendererSharesTheCaches() {
        // The renderer returns the manager's own cache objects.
        ParagraphRenderer pr = gm.createParagraphRenderer();
        assertSame(gm.getGlyphCache(STYLE), pr.getGlyphCache(STYLE));
    }

}
