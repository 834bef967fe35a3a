package app.cache;

import androidx.collection.LruCache;

import model.CachedValue;

/**
 * This is one process-wide cache of CachedValue objects keyed by path. A null path is never stored
 * or looked up.
 */
public class ResourceCache {
    // Holds the single instance of the Singleton class
    private static final ResourceCache INSTANCE = new ResourceCache();

    // Cache storing CachedValue objects keyed by path
    private final LruCache<String, CachedValue> cache;

    // Package-private constructor; use getInstance() elsewhere
    ResourceCache() {
        // Initialize the cache with a size of 20
        cache = new LruCache<>(20);
    }

    // Provides global access to the singleton instance
    public static ResourceCache getInstance() {
        return INSTANCE;
    }

    // Retrieves a CachedValue from the cache using the given path.
    // Returns null if the path is null or not found.
    public CachedValue get(String path) {
        if (path == null) return null;
        // A missing key and a stored null value both come back as null.
        return cache.get(path);
    }

    // Stores a CachedValue in the cache under the given path.
    public void put(String path, CachedValue cachedValue) {
        if (path == null) return;  // Do not cache if path is null
        cache.put(path, cachedValue);
    }
}
