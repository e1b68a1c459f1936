package app.codec;

/**
 * Exception thrown when an error occurs during encoding or decoding.
 */
public class CodecException
    extends IllegalStateException
{

    public Throwable    cause;

    public CodecException(String message, Throwable cause)
    {
        super(message);

        this.cause = cause;
    }

    /**
     * Returns the field set in the constructor, since super(message) records no cause of its own.
     */
    @Override
    public Throwable getCause()
    {
        return this.cause;
    }
}
