package collection;

import androidx.collection.LruCache;

/**
 * Keeps at most maxSize entries, dropping the least recently used.
 */
public class BoundedCache<K, V> extends LruCache<K, V> {
    public BoundedCache(int maxSize) {
        super(maxSize);
    }
}
