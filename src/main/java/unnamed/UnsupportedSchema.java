/*
 * Singleton consumer that rejects every call by throwing SchemaErrors.unsupported for the first
 * argument. Its class initializer installs a three-level SchemaNode chain rooted at SchemaRoot 1.
 */
package unnamed;

public final class UnsupportedSchema implements PairConsumer {
    public static final UnsupportedSchema INSTANCE = new UnsupportedSchema();

    static {
        Class<SchemaNode> cls = SchemaNode.class;
        SchemaChains.install(SchemaChains.link(cls, SchemaChains.atLevel(3, SchemaChains.link(cls, SchemaChains.atLevel(2, SchemaChains.link(cls, new SchemaRoot(1)))))));
    }

    @Override
    public final void throwUnsupported(Object first, Object second) {
        throw SchemaErrors.unsupported(first);
    }
}
