/*
 * Names an app and an optional bucket; a null bucket means the app's default bucket.
 */
package unnamed;

public class StorageAppRef {
    public String appName;
    public String bucket;

    public StorageAppRef(String appName, String bucket) {
        this.appName = appName;
        this.bucket = bucket;
    }
}
