package nl.zalrerio.gl;

/**
 * Keeps the GL resources of a GLManager.
 */
public class GLResCache {

}
