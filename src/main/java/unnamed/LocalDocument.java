/*
 * Result of a local lookup, read through isFound and isMissing rather than through the raw fields.
 */
package unnamed;

// A cache lookup: the document's data, or its known absence, or neither
public final class LocalDocument {
    public final Object data;
    public final boolean knownMissing;

    public LocalDocument(Object data, boolean knownMissing) {
        this.data = data;
        this.knownMissing = knownMissing;
    }

    public boolean isFound() {
        return data != null;
    }

    /**
     * Data takes priority over the flag: a document with data and knownMissing true counts as
     * found, not missing.
     */
    public boolean isMissing() {
        return data == null && knownMissing;
    }
}
