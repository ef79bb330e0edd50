package nl.zalrerio.gl.tex;

import java.nio.IntBuffer;

public interface ITextureData {

    /** The GL internal format. */
    int getFormat();

    int getWidth();
    int getHeight();

    /**
     * Puts the pixels of the given area, row by row, into out as ARGB ints.
     */
    void getPixelsARGB8(IntBuffer out, int x, int y, int w, int h);

}
