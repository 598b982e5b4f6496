/*
 * Message type with an int, a float and a byte-string field, the last starting as
 * ByteStringValue.EMPTY. The class initializer creates one shared default instance and registers
 * it with LiteMessage. dynamicMethod answers numbered requests from that default.
 */
package unnamed;

public final class ConfigMessage extends LiteMessage {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int flags_;
    private float floatValue_;
    private ByteStringValue payload_ = ByteStringValue.EMPTY;

    static {
        ConfigMessage instance = new ConfigMessage();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefault(ConfigMessage.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage message) {
        // Requests are numbered from 1: 1 gives the byte 1, 3 a schema info over the default
        // instance, 4 a new empty message, 5 a builder seeded from the default, and 6 the default
        // itself. 2 and any other number give null.
        int ordinal = method - 1;
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new LiteBuilder(DEFAULT_INSTANCE);
                }
                return new ConfigMessage();
            }
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        return (byte) 1;
    }
}
