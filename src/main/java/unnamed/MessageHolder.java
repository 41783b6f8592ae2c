package unnamed;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * A RongIMClient.ResultCallback fixed to Message that adds no members of its own.
 */
public abstract class MessageHolder extends RongIMClient.ResultCallback<Message> {
}
