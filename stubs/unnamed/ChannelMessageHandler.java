// Stand-in for a Flutter message handler; a method call's message is [method, arguments].
package unnamed;

public interface ChannelMessageHandler {
    void dispatch(Object message, ChannelReply reply);
}
