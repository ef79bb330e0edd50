package nl.zalrerio.gl.stub;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for OpenGL, which this machine lacks: the GL context a device would hand to
 * GLManager.init. It reports the capabilities it was made with and records every call made on it
 * as one line of text, in order.
 */
public class StubGL {

    private final int maxTextureSize;
    private final int[] texFormats;
    private final List<String> calls = new ArrayList<String>();

    public StubGL(int maxTextureSize, int... texFormats) {
        this.maxTextureSize = maxTextureSize;
        this.texFormats = texFormats;
    }

    public int getMaxTextureSize() {
        return maxTextureSize;
    }

    public int[] getTexFormats() {
        return texFormats;
    }

    public void record(String call) {
        calls.add(call);
    }

    public List<String> getCalls() {
        return calls;
    }

}
