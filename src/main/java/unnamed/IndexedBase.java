/*
 * Abstract base whose index is fixed at construction and never changes.
 */
package unnamed;

public abstract class IndexedBase {
    public final int index;

    public IndexedBase(final int newIndex) {
        this.index = newIndex;
    }

    public final int getIndex() {
        return index;
    }
}
