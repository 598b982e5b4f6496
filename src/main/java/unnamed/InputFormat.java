/*
 * Picture input formats; BITMAP is the only one defined.
 */
package unnamed;

public enum InputFormat {
    BITMAP
}
