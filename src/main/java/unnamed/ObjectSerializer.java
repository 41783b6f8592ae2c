package unnamed;

/**
 * Implementations get the serializer, the value to write and a context argument.
 */
public abstract interface ObjectSerializer
        extends su
{
    public abstract void writeTo(hu serializer, Object object, it context);
}
