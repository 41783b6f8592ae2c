/*
 * Abstract factory that builds an instance of a requested type from a service configuration.
 */
package unnamed;

public abstract class ComponentFactory
{
    public abstract <T> T create(final Class<T> type, final ServiceConfig config);
}
