/*
 * Immutable width-and-height pair used as a value: equal sizes compare equal and hash alike, so a
 * Dim can serve as a map key, and it prints as "WxH".
 */
package nl.zalrerio.common;

import java.io.Serializable;

/**
 * An immutable integer size.
 */
public final class Dim implements Serializable {

    private static final long serialVersionUID = 1L;

    public final int w, h;

    public Dim(int w, int h) {
        this.w = w;
        this.h = h;
    }

    @Override
    public int hashCode() {
        // Example: Dim(2, 3) hashes to 31 * 2 + 3 = 65.
        return 31 * w + h;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Dim)) {
            return false;
        }
        Dim other = (Dim) obj;
        return w == other.w && h == other.h;
    }

    @Override
    public String toString() {
        return w + "x" + h;
    }

}
