package unnamed;

/**
 * Stands in for the red-packet SDK's detail presenter (the vendor's UI library, not served
 * here): RPDetailActivity releases it when the screen goes away.
 */
public class DetailPresenter {
    public boolean released;

    public void release(boolean detachView) {
        released = true;
    }
}
