package nl.zalrerio.io;

import java.io.Serializable;

/**
 * Base class of objects that are serialized together with their environment.
 */
public abstract class EnvironmentSerializable implements Serializable {

    private static final long serialVersionUID = 1L;

}
