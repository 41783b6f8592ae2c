/*
 * Creates service proxies bound to an Android Context: each create call builds a fresh request
 * handler from this factory and the config, then has ProxyBuilder wrap it in an implementation of
 * the requested type.
 */
package unnamed;

import android.content.Context;

public class ServiceFactory
        extends ComponentFactory
{
    public Context context;

    public ServiceFactory(Context context)
    {
        this.context = context;
    }

    /**
     * A static accessor that lets other classes read the factory's context.
     */
    public static Context getContext(ServiceFactory factory)
    {
        return factory.context;
    }

    @Override
    public <T> T create(Class<T> serviceClass, ServiceConfig config)
    {
        return new ProxyBuilder(createHandler(config)).build(serviceClass);
    }

    public final RequestHandler createHandler(ServiceConfig config)
    {
        // The handler receives this factory, so it can reach the context through getContext.
        return new RequestHandlerImpl(this, config);
    }
}
