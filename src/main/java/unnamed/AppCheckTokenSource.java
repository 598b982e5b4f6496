package unnamed;

/**
 * Marker interface with no methods; StorageService.appCheckProvider declares it as its return
 * type.
 */
public interface AppCheckTokenSource {
}
