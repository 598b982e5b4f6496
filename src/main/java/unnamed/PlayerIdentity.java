/*
 * Holds a LogSessionHolder reference, which is null until set.
 */
package unnamed;

public final class PlayerIdentity {
    public LogSessionHolder logSessionHolder;
}
