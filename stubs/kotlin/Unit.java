// Stand-in for Kotlin's kotlin.Unit.
package kotlin;

/**
 * toString is Object's, not Kotlin's "kotlin.Unit".
 */
public final class Unit {
    public static final Unit INSTANCE = new Unit();
}
