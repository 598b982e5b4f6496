/*
 * End of a chain: its value is a level number and its next node is null.
 */
package unnamed;

public final class SchemaRoot extends SchemaNode {
    public SchemaRoot(int level) {
        super(level, null);
    }
}
