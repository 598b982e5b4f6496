package unnamed;

// Memory cache settings; DiskCacheConfig asks for the disk cache
public class CacheConfig {
}
