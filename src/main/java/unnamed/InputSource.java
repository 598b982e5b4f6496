/*
 * Picture input sources; BITMAP is the only one defined.
 */
package unnamed;

public enum InputSource {
    BITMAP
}
