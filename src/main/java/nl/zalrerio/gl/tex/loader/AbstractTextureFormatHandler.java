/*
 * Base of per-format texture readers: a subclass turns the stream of a TextureLoadEnv and a
 * TextureLoadParam into ITextureData, or throws DataLoadException. The extension only labels the
 * handler in toString.
 */
package nl.zalrerio.gl.tex.loader;

import nl.zalrerio.game.resmgr.DataLoadException;
import nl.zalrerio.gl.tex.ITextureData;

/**
 * Reads texture files of one format, named by its file extension.
 */
public abstract class AbstractTextureFormatHandler {

    private final String extension;

    public AbstractTextureFormatHandler(String extension) {
        this.extension = extension;
    }

    public abstract ITextureData readTextureData(TextureLoadEnv env, TextureLoadParam param) throws DataLoadException;

    @Override
    public String toString() {
        return String.format("%s(%s)", getClass().getSimpleName(), extension);
    }

}
