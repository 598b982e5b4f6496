/*
 * Finds a registered task by handle, giving null if none exists, and names the three snapshot
 * slots for a reply map.
 */
package unnamed;

import java.util.Map;

public class StorageTaskLookup {
    public static StorageTaskEntry find(int handle) {
        return StorageTaskEntry.activeTasks.get(handle);
    }

    public static Map snapshotToMap(Object[] snapshot) {
        return Map.of("path", snapshot[0], "bytesTransferred", snapshot[1], "totalBytes", snapshot[2]);
    }
}
