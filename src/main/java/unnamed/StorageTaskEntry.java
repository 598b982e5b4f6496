/*
 * Registers a download task under an integer handle in a static table when constructed, and
 * reports its progress as a path, the bytes read so far and the total.
 */
package unnamed;

import android.util.SparseArray;

public class StorageTaskEntry {
    /**
     * SparseArray is not synchronized, and a second entry with the same handle replaces the first.
     */
    public static final SparseArray<StorageTaskEntry> activeTasks = new SparseArray<>();
    public StreamDownloadTask storageTask;

    public StorageTaskEntry(int handle, StreamDownloadTask storageTask) {
        this.storageTask = storageTask;
        activeTasks.put(handle, this);
    }

    public Object[] snapshot() {
        // totalBytes stays at -1 until the download has measured the file.
        return new Object[]{StorageInstances.toReferenceMessage(storageTask.reference).fullPath, storageTask.streamOffset, storageTask.totalBytes};
    }
}
