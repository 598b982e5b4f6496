/*
 * Settings for one app and bucket: retry limits in milliseconds, an optional emulator address, and
 * creation of references inside the bucket.
 */
package unnamed;

import android.net.Uri;

public class StorageService {
    public AppHandle app;
    String bucket;
    /**
     * The limits are 120000 ms (two minutes) for operations and 600000 ms (ten minutes) for
     * uploads and downloads.
     */
    public long maxOperationRetryMillis = 120000, maxUploadRetryMillis = 600000, maxDownloadRetryMillis = 600000;
    public EmulatorAddress emulator;

    StorageService(AppHandle app, String bucket) {
        this.app = app;
        this.bucket = bucket;
    }

    // No sign-in or App Check token sources here
    public AuthTokenSource authProvider() {
        return null;
    }

    public AppCheckTokenSource appCheckProvider() {
        return null;
    }

    public StorageRef getReference(String path) {
        // Adds a leading slash, so the path photos/a.png becomes /photos/a.png under the bucket
        // authority; StorageInstances.toReferenceMessage strips it again.
        return new StorageRef(this, new Uri.Builder().scheme("gs").authority(bucket).path("/" + path).build());
    }
}
