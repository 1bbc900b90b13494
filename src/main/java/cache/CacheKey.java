package cache;

/** The key a disk cache files an entry under. */
public interface CacheKey {
}
