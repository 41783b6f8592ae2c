/*
 * A ResultListener whose onLoading always throws a NullPointerException, through throw null.
 */
package unnamed;

public class PlaceholderImpl extends BasePresenter2 implements ResultListener {
    @Override
    public void onLoading(boolean b) {
            throw null;
    }
}
