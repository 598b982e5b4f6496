/*
 * Clamps a value into the range from min to max; for example, constrain(15, 0, 10) gives 10 and
 * constrain(-3, 0, 10) gives 0.
 */
package unnamed;

public abstract class MediaUtil {
    public static long constrain(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
