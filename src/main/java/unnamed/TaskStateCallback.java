package unnamed;

/**
 * A ReplyCallback subclass that adds nothing and passes kind and reply straight up.
 */
public class TaskStateCallback extends ReplyCallback {
    public TaskStateCallback(int kind, ChannelReply reply) {
        super(kind, reply);
    }
}
