package unnamed;

import android.os.Build;

public abstract class MediaUtil {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    public static long constrain(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
