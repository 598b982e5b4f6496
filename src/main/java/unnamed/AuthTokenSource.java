/*
 * Marker interface with no methods; StorageService.authProvider returns it, always as null.
 */
package unnamed;

public interface AuthTokenSource {
}
