/*
 * Builds singly linked SchemaNode chains, where each new node points to the one given, and keeps
 * one chain in a static slot that install overwrites.
 */
package unnamed;

public abstract class SchemaChains {
    public static SchemaNode installed;

    public static SchemaNode link(Class<?> type, SchemaNode next) {
        return new SchemaNode(type, next);
    }

    public static SchemaNode atLevel(int level, SchemaNode next) {
        return new SchemaNode(level, next);
    }

    public static void install(SchemaNode chain) {
        installed = chain;
    }
}
