package unnamed;

/**
 * Base of the chat message models (SessionMessage). SessionMessage uses no member of it and only
 * overrides describeContents, so that is all it declares.
 */
public abstract class BaseMessage {
    public abstract int describeContents();
}
