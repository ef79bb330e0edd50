package nl.zalrerio.game.resmgr;

/**
 * Thrown when a resource can't be loaded; the message names the resource's load parameters.
 */
public class DataLoadException extends Exception {

    private static final long serialVersionUID = 1L;

    public DataLoadException(Object param, String message, Throwable cause) {
        super(message + ": " + param, cause);
    }

}
