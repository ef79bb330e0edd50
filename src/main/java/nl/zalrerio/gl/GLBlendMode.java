package nl.zalrerio.gl;

public enum GLBlendMode {
    /** Source over destination, with premultiplied alpha. */
    DEFAULT,
    /** Additive: the source is added to the destination. */
    ADD;
}
