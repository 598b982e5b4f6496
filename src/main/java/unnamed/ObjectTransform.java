/*
 * Single-method function that maps one object to another.
 */
package unnamed;

public interface ObjectTransform {
    Object apply(Object obj);
}
