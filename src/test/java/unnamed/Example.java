/*
 * Walks the library the way callers do and prints each result, asserting nothing. It covers core
 * app flags and deletion, and auth language and action codes. It covers storage references and
 * size-capped downloads, and Firestore cache components with listener removal. It also reads a
 * silence stream to its end and tries a sorted-map key view and a message's dynamic methods.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import studio.zalrelia.hangul_journal.MainActivity;

// The README's example: calls the library code as its callers do and prints what comes back.
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void example() throws Exception {
        // A picture loaded for recognition (-Dpicture=FILE)
        String path = System.getProperty("picture");
        // The picture step runs only when the property is given; everything after it needs no
        // input.
        if (path != null) {
            PictureInput picture = MainActivity.loadPicture(path);
            System.out.println("picture: " + picture.bitmap.getWidth() + "x" + picture.bitmap.getHeight() + ", rotation " + picture.rotation);
        }

        // Firebase core, as the Flutter engine calls it: kinds 0 and 2
        Context context = RuntimeEnvironment.getApplication();
        // Channel calls look the app up by name, so it has to be initialized under that name
        // first.
        AppHandle.initialize("journal", context, "journal-bucket");
        System.out.println("0 data collection off -> " + ChannelCalls.call(0, "journal", false));
        AppHandle.initialize("old", context, null);
        // After the first delete the name no longer resolves, so the second delete comes back as
        // an error reply, as FirebaseCoreTest shows.
        System.out.println("2 delete -> " + ChannelCalls.call(2, "old") + ", again -> " + ChannelCalls.call(2, "old"));

        // Auth: kinds 3 and 5, with a code that the backend stand-in issued
        AuthAppRef auth = new AuthAppRef();
        auth.appName = "journal";
        System.out.println("3 language -> " + ChannelCalls.call(3, auth, "ko"));
        // An issued code works once. Applying it a second time gets invalid-action-code, as
        // FirebaseAuthTest shows.
        String code = AuthLookup.getAuth(auth).apiClient.issueCode("user@example.com", "VERIFY_EMAIL");
        System.out.println("5 apply -> " + ChannelCalls.call(5, auth, code) + ", again -> " + ChannelCalls.call(5, auth, code));

        // Storage: kinds 23 and 24 on an object of the bucket
        File object = new File(context.getFilesDir(), "storage/journal-bucket/notes/day 1.txt");
        object.getParentFile().mkdirs();
        Files.writeString(object.toPath(), "오늘은 맑음");
        StorageAppRef app = new StorageAppRef("journal", null);
        StorageRefMessage ref = (StorageRefMessage) ChannelCalls.call(23, app, "notes/day 1.txt", "journal-bucket").get(0);
        System.out.println("23 reference -> " + ref.bucket + " " + ref.fullPath + " " + ref.name);
        // The UTF-8 text is longer than 4 bytes, so the capped read returns an error reply instead
        // of data.
        System.out.println("24 data -> " + new String((byte[]) ChannelCalls.call(24, app, ref, 1024L).get(0), "UTF-8")
                + ", at most 4 bytes -> " + ChannelCalls.call(24, app, ref, 4L));

        // Firestore: cache components for a config, and removing a listener registration
        FirebaseChannelHandler firestore = new FirebaseChannelHandler(0);
        System.out.println("apply disk cache -> " + firestore.apply(new FirestoreConfig(new DiskCacheConfig(), false)).getClass().getSimpleName()
                + ", no cache, no persistence -> " + firestore.apply(new FirestoreConfig(null, false)).getClass().getSimpleName());
        FirestoreClientRef client = new FirestoreClientRef();
        RegistrationState listener = new RegistrationState(firestore);
        client.activeRegistrations.add(listener);
        // remove marks the registration at once but drops it from the active set on asyncQueue.
        // The print is queued behind that step, and the sleep gives the queue time to run both.
        new RemovableRegistration(listener, client).remove();
        client.asyncQueue.enqueue(() -> System.out.println("remove -> removed " + listener.removed + ", active " + client.activeRegistrations));
        Thread.sleep(100);

        // A short silence stream read to its end
        SilenceAudioStream stream = new SilenceAudioStream(50_000);
        FormatHolder holder = new FormatHolder();
        SampleBuffer buffer = new SampleBuffer();
        // The first read's result is discarded. Each later read gets a fresh buffer and is counted
        // while readData returns -4 and the buffer's flag bit 4 is clear.
        stream.readData(holder, buffer, 0);
        long bytes = 0;
        long lastUs = 0;
        while (stream.readData(holder, buffer = new SampleBuffer(), 0) == -4 && (buffer.flags & 4) == 0) {
            bytes += buffer.data.position();
            lastUs = buffer.timeUs;
        }
        System.out.println("silence: " + bytes + " bytes, last chunk at " + lastUs + " us");

        // Library pieces: a key view of a sorted map, and a message's dynamic methods
        TreeMap<String, Integer> days = new TreeMap<>(Map.of("mon", 1, "tue", 2, "wed", 3));
        // Under the NavigableSet contract, ceiling of n over mon, tue, wed is tue and headSet(wed)
        // is mon and tue. Printing days after pollFirst shows whether removing through the view
        // changed the map.
        NavigableKeySet keys = new NavigableKeySet(null, days);
        System.out.println("keys: ceiling(n) " + keys.ceiling("n") + ", headSet(wed) " + keys.headSet("wed") + ", descending " + keys.descendingSet()
                + ", pollFirst " + keys.pollFirst() + ", map now " + days);
        ConfigMessage message = new ConfigMessage();
        // dynamicMethod is called with codes 1 and 6. The second result is compared by identity
        // with the default registered for ConfigMessage.
        System.out.println("ConfigMessage: 1 -> " + message.dynamicMethod(1, null) + ", 6 is the registered default -> "
                + (message.dynamicMethod(6, null) == LiteMessage.defaults.get(ConfigMessage.class)));
    }
}
