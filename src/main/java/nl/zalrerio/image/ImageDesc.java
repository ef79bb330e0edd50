package nl.zalrerio.image;

import java.io.Serializable;

import nl.zalrerio.common.Dim;

/**
 * Describes an image by its own size, which may be smaller than the texture that holds it.
 */
public final class ImageDesc implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Dim size;

    public ImageDesc(Dim size) {
        this.size = size;
    }

    @Override
    public int hashCode() {
        return size.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ImageDesc && size.equals(((ImageDesc) obj).size);
    }

}
