package unnamed;

/**
 * Single abstract method, so a lambda or method reference can implement it.
 */
public interface ValueSupplier {

    /**
     * Gets a value.
     *
     * @return the value
     */
    Object get();
}
