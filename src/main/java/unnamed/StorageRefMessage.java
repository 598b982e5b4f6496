/*
 * Message form of a reference: the bucket, the full path without its leading slash, and the last
 * segment as the name.
 */
package unnamed;

public class StorageRefMessage {
    public String bucket;
    public String fullPath;
    public String name;

    public StorageRefMessage(String bucket, String fullPath, String name) {
        this.bucket = bucket;
        this.fullPath = fullPath;
        this.name = name;
    }
}
