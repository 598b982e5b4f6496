// Stand-in for the storage server and the network to it: bucket B's objects are the files under the app's files dir storage/B/.
package unnamed;

import android.content.Context;

import java.io.File;

public class RetryHelper {
    public File root;

    public RetryHelper(Context context, AuthTokenSource auth, AppCheckTokenSource appCheck, long retryMillis) {
        root = new File(context.getFilesDir(), "storage");
    }

    public File object(StorageRef ref) throws StorageError {
        File file = new File(root, ref.uri.getAuthority() + ref.uri.getPath());
        if (!file.isFile()) {
            throw new StorageError("object-not-found", "Object does not exist at location.", null);
        }
        return file;
    }
}
