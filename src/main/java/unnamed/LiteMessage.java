/*
 * Base class for lite messages, with a thread-safe registry of default instances by class.
 * Registering again for the same class replaces the earlier instance.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class LiteMessage {
    public static final Map<Class<?>, LiteMessage> defaults = new ConcurrentHashMap<>();

    public static void registerDefault(Class<?> type, LiteMessage instance) {
        defaults.put(type, instance);
    }

    public abstract Object dynamicMethod(int method, LiteMessage message);
}
