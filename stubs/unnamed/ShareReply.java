// Stand-in for a Flutter method channel's result: answers one call.
package unnamed;

public interface ShareReply {
    void send(Object result);
}
