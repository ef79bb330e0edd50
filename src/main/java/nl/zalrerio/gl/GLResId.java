package nl.zalrerio.gl;

/**
 * The name of a GL object (buffer, program or texture) made by the GL binding.
 */
public final class GLResId {

    private final int id;

    public GLResId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "GLResId(" + id + ")";
    }

}
