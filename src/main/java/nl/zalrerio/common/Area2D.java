package nl.zalrerio.common;

/**
 * An immutable rectangle: position (x, y) and size (w, h).
 */
public final class Area2D {

    public final double x, y, w, h;

    public Area2D(double x, double y, double w, double h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

}
