/*
 * Pairs a storage service with a gs-scheme URI whose authority is the bucket and whose path is the
 * object path.
 */
package unnamed;

import android.net.Uri;

public class StorageRef {
    public StorageService storage;
    public Uri uri;

    StorageRef(StorageService storage, Uri uri) {
        this.storage = storage;
        this.uri = uri;
    }

    public String getName() {
        // getLastPathSegment gives null for a URI with no path segments, and the method then
        // returns an empty name.
        String name = uri.getLastPathSegment();
        return name == null ? "" : name;
    }
}
