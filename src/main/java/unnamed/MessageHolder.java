package unnamed;

import io.rong.imlib.model.Message;

/**
 * A GenericHolder.TypedHolder fixed to Message that adds no members of its own.
 */
public abstract class MessageHolder extends GenericHolder.TypedHolder<Message> {
}
