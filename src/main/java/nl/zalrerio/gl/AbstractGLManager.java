/*
 * Holds the GL handle, capability info, draw state and resource cache. On init it casts the handle
 * and rebuilds capabilities only when the context changed, then initializes the draw state.
 */
package nl.zalrerio.gl;

public abstract class AbstractGLManager<GL> implements GLManager {

    private final Class<? extends GL> glClass;
    private final GLInfo info;
    private final GLDraw draw;
    private final GLResCache resCache;

    /**
     * Set only by init with contextChanged true, and null before that.
     */
    protected GL gl;

    public AbstractGLManager(Class<? extends GL> glClass, GLInfo info, GLDraw draw, GLResCache resCache) {
        this.glClass = glClass;
        this.info = info;
        this.draw = draw;
        this.resCache = resCache;
    }

    /** Must be implemented to fill in the GL capabilities through the given builder */
    protected abstract void initGLCaps(GL gl, GLInfo.CapsBuilder caps);

    @Override
    public void init(Object glraw, boolean contextChanged) {
        if (contextChanged) {
            // Throws ClassCastException if glraw is not an instance of glClass.
            gl = glClass.cast(glraw);

            GLInfo.CapsBuilder capsBuilder = info.newCapsBuilder();
            initGLCaps(gl, capsBuilder);
            info.setGLCaps(capsBuilder.build());
        }

        // Runs on every init, so draw state is re-sent even when the context is unchanged.
        draw.init(this, contextChanged);
    }

    @Override
    public GLInfo getGLInfo() {
        return info;
    }

    @Override
    public GLDraw getGLDraw() {
        return draw;
    }

    protected GLResCache getGLResCache() {
        return resCache;
    }

}
