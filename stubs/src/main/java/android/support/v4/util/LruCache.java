// Stands in for the support library's LruCache (com.android.support:support-compat), which the job queue (birbit jobqueue 2.0.1, built against support-v4) uses and the build does not bring.
package android.support.v4.util;

/**
 * The support library's cache had the framework cache's API; the queue's query cache extends it and
 * overrides entryRemoved.
 */
public class LruCache<K, V> extends android.util.LruCache<K, V> {

    public LruCache(int maxSize) {
        super(maxSize);
    }
}
