/*
 * Holds the file name, image description and requested texture size used while loading a texture,
 * and compares by all three.
 */
package nl.zalrerio.gl.tex.loader;

import java.io.Serializable;

import nl.zalrerio.common.Dim;
import nl.zalrerio.image.ImageDesc;

/**
 * Contains additional info to use while loading textures.
 */
public class TextureLoadParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String filename;
    private final ImageDesc desc;
    private final Dim texSize;

    public TextureLoadParam(String fn, ImageDesc id, Dim ts) {
        filename = fn;
        desc = id;
        texSize = ts;
    }

    /**
     * Hashing only the file name stays consistent with equals, because equal parameters always
     * share a file name. The file name must be non-null here.
     */
    @Override
    public int hashCode() {
        return filename.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof TextureLoadParam) {
            TextureLoadParam other = (TextureLoadParam) obj;
            // All three fields take part in equality, and none may be null on this object.
            if (filename.equals(other.filename) && desc.equals(other.desc)
                    && texSize.equals(other.texSize)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public String toString() {
        // The image description is left out of the text.
        return String.format("%s(filename=%s,texSize=%s)", getClass().getSimpleName(),
                filename, texSize);
    }

    // Getters
    public String getFilename() {
        return filename;
    }

    public ImageDesc getImageDesc() {
        return desc;
    }

    public Dim getTexSize() {
        return texSize;
    }

}
