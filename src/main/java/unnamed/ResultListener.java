/*
 * Callback that receives loading-state changes and each delivered value.
 */
package unnamed;

public interface ResultListener<V>
{
    void onLoading(final boolean loading);
    
    void onValue(final V value);
}
