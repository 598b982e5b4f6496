/*
 * Builder that keeps the default message instance it starts from.
 */
package unnamed;

public final class LiteBuilder {
    public final LiteMessage defaultInstance;

    public LiteBuilder(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
