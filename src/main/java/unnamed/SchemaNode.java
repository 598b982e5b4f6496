/*
 * Immutable link in a chain: a value plus the next node, which is null at the end.
 */
package unnamed;

public class SchemaNode {
    public final Object value;
    public final SchemaNode next;

    public SchemaNode(Object value, SchemaNode next) {
        this.value = value;
        this.next = next;
    }
}
