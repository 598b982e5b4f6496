/*
 * Caches one StorageService per app and bucket, and converts storage references into message form.
 */
package unnamed;

import java.util.HashMap;

public class StorageInstances {
    static HashMap<String, StorageService> services = new HashMap<>();

    // Made once per app and bucket (the app's default when none)
    public static synchronized StorageService getStorage(StorageAppRef ref) {
        AppHandle app = AppHandle.getInstance(ref.appName);
        String bucket = ref.bucket != null ? ref.bucket : app.storageBucket;
        // The key joins app name and bucket, so app main with bucket pics gives main/pics; the
        // lambda runs only when the key is missing.
        return services.computeIfAbsent(app.name + "/" + bucket, key -> new StorageService(app, bucket));
    }

    public static StorageRefMessage toReferenceMessage(StorageRef ref) {
        // The URI authority is the bucket, and the path minus its leading slash is fullPath, so a
        // path of /photos/a.png gives fullPath photos/a.png and name a.png.
        return new StorageRefMessage(ref.uri.getAuthority(), ref.uri.getPath().substring(1), ref.getName());
    }
}
