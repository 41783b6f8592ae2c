/*
 * Subclasses must implement onResult; overriding onStart is optional, as it does nothing.
 */
package unnamed;

public abstract class ResultCallback {

    public void onStart() {

    }

    public abstract void onResult(CallResult result);

}
