/*
 * ReplyCallback subtype for storage replies that adds no behavior of its own.
 */
package unnamed;

public class StorageCallback extends ReplyCallback {
    public StorageCallback(int kind, ChannelReply reply) {
        super(kind, reply);
    }
}
