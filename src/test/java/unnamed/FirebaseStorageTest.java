/*
 * Tests the storage channel kinds against an object written as a file under files/storage/b before
 * each test. It covers references and metadata, download URLs with and without an emulator, and
 * size-capped reads. It also covers retry settings, and pausing, resuming and cancelling download
 * tasks registered by handle.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.ChannelCalls.call;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseStorageTest {
    Context context = RuntimeEnvironment.getApplication();
    /**
     * nanoTime gives each test instance a fresh app name, so settings made in one test stay out of
     * the others.
     */
    StorageAppRef app = new StorageAppRef("s" + System.nanoTime(), null);
    StorageRefMessage day = new StorageRefMessage("b", "notes/day 1.txt", "day 1.txt");

    @Before
    public void writeObject() throws Exception {
        AppHandle.initialize(app.appName, context, "b");
        File file = new File(context.getFilesDir(), "storage/b/notes/day 1.txt");
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), "hello");
    }

    @Test
    public void referenceAndMetadata() throws Exception {
        StorageRefMessage ref = (StorageRefMessage) call(23, app, day.fullPath, "b").get(0);
        assertEquals(List.of("b", day.fullPath, day.name), List.of(ref.bucket, ref.fullPath, ref.name));
        assertEquals(Map.of("bucket", "b", "fullPath", day.fullPath, "name", day.name, "size", 5L), call(21, app, ref).get(0));
        // A missing object comes back as an object-not-found error reply, not as a thrown
        // exception.
        assertEquals("object-not-found", call(21, app, new StorageRefMessage("b", "nope", "nope")).get(0));
    }

    @Test
    public void downloadUrl() throws Exception {
        // The full path is percent-encoded as one segment, slash and space included.
        String path = "/v0/b/b/o/notes%2Fday%201.txt?alt=media";
        assertEquals("https://firebasestorage.googleapis.com" + path, call(22, app, day).get(0));
        // Kind 20 sets the emulator host and port and replies null. The next URL then uses plain
        // http to that host.
        assertNull(call(20, app, "localhost", 9199L).get(0));
        assertEquals("http://localhost:9199" + path, call(22, app, day).get(0));
        // An empty path can't form a download URL, so the call throws.
        assertThrows(IllegalStateException.class, () -> call(22, app, new StorageRefMessage("b", "", "")));
    }

    @Test
    public void dataUpToMaxSize() throws Exception {
        assertArrayEquals("hello".getBytes(), (byte[]) call(24, app, day, 5L).get(0));
        // Five bytes against a cap of 4 fail with code unknown instead of returning a truncated
        // array.
        assertEquals("unknown", call(24, app, day, 4L).get(0));
    }

    @Test
    public void retryTimes() throws Exception {
        call(17, app, 1234L);
        call(19, app, 5678L);
        call(18, app, 42L);
        StorageService storage = StorageInstances.getStorage(app);
        // Kinds 17, 19 and 18 set the operation, download and upload retry times, in the order
        // listed here.
        assertEquals(List.of(1234L, 5678L, 42L), List.of(storage.maxOperationRetryMillis, storage.maxDownloadRetryMillis, storage.maxUploadRetryMillis));
    }

    @Test(timeout = 20000)
    public void pauseResumeCancel() throws Exception {
        // Two tasks are registered under handles 70 and 71 and neither is queued yet, so the first
        // pause acts on a task that hasn't started.
        Task<?> done = download(70), cancelled = download(71);
        Map<?, ?> snapshot = Map.of("path", day.fullPath, "bytesTransferred", 0L, "totalBytes", -1L);
        // Pausing reports success with a snapshot of nothing transferred and a total of -1.
        // Pausing again fails because the task is already paused.
        assertEquals(Map.of("status", true, "snapshot", snapshot), call(25, app, 70L).get(0));
        assertEquals(Map.of("status", false), call(25, app, 70L).get(0));
        StorageTaskLookup.find(70).storageTask.queue();
        // While the task is paused, queuing it doesn't finish the download within 200 ms.
        Thread.sleep(200);
        assertFalse(done.isComplete());
        // Kind 99 resumes the task, and the download then completes with the file's bytes.
        assertEquals(true, ((Map) call(99, app, 70L).get(0)).get("status"));
        while (!done.isComplete()) Thread.sleep(10);
        assertArrayEquals("hello".getBytes(), (byte[]) done.getResult());
        // Resuming a task that is no longer paused reports status false.
        assertEquals(Map.of("status", false), call(99, app, 70L).get(0));
        call(25, app, 71L);
        StorageTaskLookup.find(71).storageTask.queue();
        // Kind 16 cancels the paused, queued task, which then fails with code canceled.
        assertEquals(true, ((Map) call(16, app, 71L).get(0)).get("status"));
        while (!cancelled.isComplete()) Thread.sleep(10);
        assertEquals("canceled", ((StorageError) cancelled.getException()).code);
        // An unknown handle gets status false instead of an error.
        assertEquals(Map.of("status", false), call(16, app, 999L).get(0));
    }

    /**
     * Wires a StreamDownloadTask by hand: a reference to the day file, a retry helper, a collector
     * that completes source, and a failure listener that forwards errors to source on the calling
     * thread. Constructing StorageTaskEntry is what makes StorageTaskLookup.find(handle) return
     * the task.
     */
    Task<?> download(int handle) {
        StreamDownloadTask task = new StreamDownloadTask();
        task.reference = StorageInstances.getStorage(app).getReference(day.fullPath);
        task.retryHelper = new RetryHelper(context, null, null, 0);
        TaskCompletionSource<byte[]> source = new TaskCompletionSource<>();
        task.processor = new LimitedByteCollector(9, source);
        task.failureListeners.addListener(null, Runnable::run, new FailureForwarder(source, 0));
        new StorageTaskEntry(handle, task);
        return source.getTask();
    }
}
