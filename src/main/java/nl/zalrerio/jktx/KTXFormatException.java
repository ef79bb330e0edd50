package nl.zalrerio.jktx;

/**
 * Thrown when a stream doesn't hold a KTX 1.1 file.
 */
public class KTXFormatException extends Exception {

    private static final long serialVersionUID = 1L;

    public KTXFormatException(String message) {
        super(message);
    }

}
