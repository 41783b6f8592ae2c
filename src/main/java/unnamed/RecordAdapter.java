package unnamed;

/**
 * The bargain records as GoodsFreeGetExchangeActivity shows them: the same rows as MainAdapter.
 */
public class RecordAdapter extends MainAdapter {
}
