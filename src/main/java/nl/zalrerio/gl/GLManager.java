package nl.zalrerio.gl;

public interface GLManager {

    /**
     * glraw must be the GL object type the manager expects. Pass contextChanged true for a new
     * context so the capabilities are read again.
     */
    void init(Object glraw, boolean contextChanged);

    // === Interface for managed resources ======================================

    /**
     * Creates a new id.
     */
    GLResId newBufferId();
    GLResId newProgramId();
    GLResId newTextureId(int format, int type, int width, int height);

    // === Interfaces for other GL-related classes ==============================

    GLInfo getGLInfo();

    /**
     * Returns the {@link GLDraw} instance that collects drawing commands.
     * {@link #init(Object, boolean)} must have been called before this
     */
    GLDraw getGLDraw();

    // === Specific GL configuration ============================================

    void setSwapInterval(int swapInterval);

}
