package unnamed;

/**
 * Stands in for the red-packet SDK's result callback (the vendor's library, not served here):
 * the group members or other data a request delivers.
 */
public interface GroupMemberCallback<T> {
    void onDataLoaded(T data);
}
