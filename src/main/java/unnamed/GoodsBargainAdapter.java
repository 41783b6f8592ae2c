package unnamed;

/**
 * The bargain records as GoodsFreeGetDetailActivity shows them: the same rows as MainAdapter.
 */
public class GoodsBargainAdapter extends MainAdapter {
}
