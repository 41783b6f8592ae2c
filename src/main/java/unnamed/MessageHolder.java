package unnamed;

import io.rong.imlib.model.Message;

/**
 * A Holders.TypedHolder fixed to Message that adds no members of its own.
 */
public class MessageHolder extends Holders.TypedHolder<Message> {
}
