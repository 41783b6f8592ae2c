/*
 * Declares one method that renders a value as a String, given a format string and a context
 * object.
 */
package unnamed;

public interface Formatter extends av {
    public String format(Object value, String format, Object context);
}
