package nl.zalrerio.gl.tex;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import nl.zalrerio.gl.GLBufferAllocator;

/**
 * The pixels of one mipmap level and the stride in bytes of its rows.
 */
public class MipmapData {

    private final Buffer data;
    private final int rowBytes;

    public MipmapData(GLBufferAllocator alloc, Buffer data, int rowBytes) {
        // GL reads from native memory, so bytes on the Java heap are copied to a direct buffer.
        if (data instanceof ByteBuffer && !data.isDirect()) {
            ByteBuffer copy = alloc.newByteBuffer(data.remaining());
            copy.put(((ByteBuffer) data).duplicate()).flip();
            data = copy;
        }
        this.data = data;
        this.rowBytes = rowBytes;
    }

    public Buffer getData() {
        return data;
    }

    public int getRowBytes() {
        return rowBytes;
    }

}
