// Stand-in for a Flutter binary messenger's reply to one message.
package unnamed;

public interface ChannelReply extends ShareReply {
}
