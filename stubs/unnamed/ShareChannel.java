// Stand-in for a Flutter method channel between the activity and the Dart side.
package unnamed;

import java.util.Arrays;

public class ShareChannel {
    public final String name;
    public final ChannelMessageHandler handler;
    // The Dart side's handler; calls to it are dropped while none is set.
    public ChannelMessageHandler peer;

    public ShareChannel(HostActivity host, String name, ChannelMessageHandler handler) {
        this.name = name;
        this.handler = handler;
        host.channels.put(name, this);
    }

    public void call(String method, Object arguments, ShareReply reply) {
        if (peer != null) {
            peer.dispatch(Arrays.asList(method, arguments), reply == null ? null : reply::send);
        }
    }
}
