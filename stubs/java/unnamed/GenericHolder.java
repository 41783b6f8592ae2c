package unnamed;

import io.rong.imlib.RongIMClient;

/**
 * The first commit's name for RongCloud's RongIMClient (stand-in io.rong.imlib.RongIMClient, used
 * on many lines of EnjoyshopApplication); TypedHolder is its ResultCallback.
 */
public class GenericHolder extends RongIMClient {
    public abstract static class TypedHolder<T> extends RongIMClient.ResultCallback<T> {
    }
}
