package nl.zalrerio.gl.shader;

/**
 * A shader program handle. Handles are compared by reference.
 */
public class GLShader {

}
