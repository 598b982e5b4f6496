/*
 * Tests MainActivity.loadPicture. It decodes a JPEG file and reports its EXIF rotation without
 * rotating the bitmap. It logs a UsageLog line no more than once per 30 seconds of Robolectric's
 * clock. Unreadable or missing files throw IllegalArgumentException with the message not a
 * picture. Log lines are counted only after the shared worker has drained.
 */
package studio.zalrelia.hangul_journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;

import unnamed.LoggerRegistry;
import unnamed.PictureInput;
import unnamed.WorkerPool;

@RunWith(RobolectricTestRunner.class)
public class PictureLoadTest {
    private final File dir = RuntimeEnvironment.getApplication().getCacheDir();

    // Waits for the worker's earlier tasks (it runs them in order)
    private static int usageLines() throws InterruptedException {
        // The latch runs only after everything queued earlier, so the log count read afterwards is
        // stable. The assert fails if the worker is still busy after 9 seconds.
        CountDownLatch done = new CountDownLatch(1);
        WorkerPool.submit(0, done::countDown);
        assertTrue(done.await(9, TimeUnit.SECONDS));
        return ShadowLog.getLogsForTag("UsageLog").size();
    }

    @Test
    public void loadsRotatedAndLogsOncePer30s() throws Exception {
        String path = new File(dir, "photo.jpg").getPath();
        try (FileOutputStream out = new FileOutputStream(path)) {
            // A 40x30 bitmap is saved as JPEG so the EXIF tag can then be written into a real
            // file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(path);
        // Orientation 6 is the EXIF value for a 90-degree clockwise turn, matching the rotation of
        // 90 asserted below.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        LoggerRegistry.cache = null; // static: forgets earlier loads
        PictureInput picture = MainActivity.loadPicture(path);
        // Width stays 40, so the bitmap comes back unrotated and the turn is only reported in
        // rotation.
        assertEquals(40, picture.bitmap.getWidth());
        assertEquals(90, picture.rotation);
        assertEquals(1, usageLines());
        String line = ShadowLog.getLogsForTag("UsageLog").get(0).msg;
        // The pattern pins the library, BITMAP input, size 40x30 and rotation 90, while the .+
        // parts absorb values that vary.
        assertTrue(line, line.matches("vision-common .+: BITMAP from BITMAP, 40x30, .+, rotation 90, .+"));
        SystemClock.sleep(29000); // Robolectric's clock: moves at once
        // 29 s after the first load, a second load logs nothing. 2 s later, 31 s in all, a third
        // load logs again, which brackets the 30 s interval.
        MainActivity.loadPicture(path);
        assertEquals(1, usageLines());
        SystemClock.sleep(2000);
        MainActivity.loadPicture(path);
        assertEquals(2, usageLines());
    }

    @Test
    public void refusesWhatIsNotAPicture() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // decode as a device does
        File text = new File(dir, "note.txt");
        Files.writeString(text.toPath(), "not an image");
        // A readable non-image and a path that doesn't exist must fail with the same message.
        for (String path : new String[] {text.getPath(), text.getPath() + ".missing"}) {
            assertEquals("not a picture",
                    assertThrows(IllegalArgumentException.class, () -> MainActivity.loadPicture(path)).getMessage());
        }
    }
}
