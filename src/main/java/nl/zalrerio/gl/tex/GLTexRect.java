package nl.zalrerio.gl.tex;

import nl.zalrerio.common.Area2D;

/**
 * A rectangle of a texture: its UV area (0..1 of the texture) and its size in pixels.
 */
public class GLTexRect {

    private final GLTexture texture;
    private final Area2D uv;
    private final float width;
    private final float height;

    public GLTexRect(GLTexture texture, Area2D uv, float width, float height) {
        this.texture = texture;
        this.uv = uv;
        this.width = width;
        this.height = height;
    }

    public GLTexture getTexture() {
        return texture;
    }

    public Area2D getUV() {
        return uv;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

}
