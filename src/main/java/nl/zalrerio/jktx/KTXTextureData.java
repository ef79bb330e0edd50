package nl.zalrerio.jktx;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The image data of a KTX file: the bytes of each face of each mipmap level.
 */
public class KTXTextureData {

    private final List<ByteBuffer[]> levels = new ArrayList<ByteBuffer[]>();

    void addLevel(ByteBuffer[] faces) {
        levels.add(faces);
    }

    public ByteBuffer getFace(int level, int face) {
        ByteBuffer buf = levels.get(level)[face];
        return buf.duplicate().order(buf.order());
    }

}
