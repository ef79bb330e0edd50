package nl.zalrerio.gl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

/**
 * Allocates the direct, native-order buffers that GL reads from.
 */
public class GLBufferAllocator {

    public ByteBuffer newByteBuffer(int bytes) {
        return ByteBuffer.allocateDirect(bytes).order(ByteOrder.nativeOrder());
    }

    public IntBuffer newIntBuffer(int ints) {
        return newByteBuffer(ints * 4).asIntBuffer();
    }

}
