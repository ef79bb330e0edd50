package nl.zalrerio.gl.stub;

import nl.zalrerio.gl.AbstractGLManager;
import nl.zalrerio.gl.GLInfo;
import nl.zalrerio.gl.GLResCache;
import nl.zalrerio.gl.GLResId;

/**
 * Stand-in for the GL binding's manager, over the StubGL that stands in for OpenGL. GL object
 * names are handed out in increasing order and every call is recorded on the StubGL.
 */
public class StubGLManager extends AbstractGLManager<StubGL> {

    private int lastId;

    public StubGLManager(StubGLDraw draw) {
        super(StubGL.class, new GLInfo(), draw, new GLResCache());
    }

    public StubGL getGL() {
        return gl;
    }

    @Override
    protected void initGLCaps(StubGL gl, GLInfo.CapsBuilder caps) {
        caps.setMaxTextureSize(gl.getMaxTextureSize());
        for (int format : gl.getTexFormats()) {
            caps.addTexFormat(format);
        }
    }

    private GLResId newId(String call) {
        GLResId id = new GLResId(++lastId);
        gl.record(call + " -> " + id);
        return id;
    }

    @Override
    public GLResId newBufferId() {
        return newId("newBufferId");
    }

    @Override
    public GLResId newProgramId() {
        return newId("newProgramId");
    }

    @Override
    public GLResId newTextureId(int format, int type, int width, int height) {
        return newId(String.format("newTextureId %d %d %dx%d", format, type, width, height));
    }

    @Override
    public void setSwapInterval(int swapInterval) {
        gl.record("setSwapInterval " + swapInterval);
    }

}
