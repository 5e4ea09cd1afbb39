/*
 * Wraps another cluster algorithm and memoizes its clusters per whole zoom level in an LRU cache
 * of five entries. A lookup first reads the cache under the read lock; a miss computes through the
 * delegate under the write lock, checking the cache again first. Successful adds clear the cache
 * under the write lock, so stale clusters are not served afterwards. Each getClusters call also
 * queues background tasks that warm the levels one above and one below. This rwLock is separate
 * from the one behind lock and unlock in the parent class.
 */
package cluster;

import androidx.collection.LruCache;

import com.google.maps.android.clustering.ClusterItem;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CachingClusterAlgorithm extends LockedClusterAlgorithm {
    private final LruCache cache;
    private final ReadWriteLock rwLock;
    private final Executor executor;
    private final ClusterAlgorithm delegate;

    public CachingClusterAlgorithm(ClusterAlgorithm delegate) {
        super();
        // LruCache counts each entry as size 1 by default, so five zoom levels stay cached before
        // the least recently used is evicted.
        this.cache = new LruCache(5);
        this.rwLock = new ReentrantReadWriteLock();
        // The cached pool creates threads as prefetch tasks arrive and reuses idle ones.
        this.executor = Executors.newCachedThreadPool();
        this.delegate = delegate;
    }

    private void clearCache() {
        this.cache.evictAll();
    }

    // Looks the zoom level up under the read lock and computes it under the write lock on a miss
    private Set getCachedClusters(int discreteZoom) {
        this.rwLock.readLock().lock();
        Set clusters = (Set)this.cache.get(discreteZoom);
        this.rwLock.readLock().unlock();
        if (clusters == null) {
            this.rwLock.writeLock().lock();
            // Checked again under the write lock because another thread may have filled this level
            // between releasing the read lock and taking the write lock.
            clusters = (Set)this.cache.get(discreteZoom);
            if (clusters == null) {
                clusters = this.delegate.getClusters((float)discreteZoom);
                this.cache.put(discreteZoom, clusters);
            }

            this.rwLock.writeLock().unlock();
        }

        return clusters;
    }

    @Override
    public boolean addAll(Collection items) {
        boolean result;
        this.rwLock.writeLock().lock();
        try {
            result = this.delegate.addAll(items);
            // The cache is cleared only when the delegate reports a change, so re-adding known
            // items keeps cached clusters.
            if (result) {
                this.clearCache();
            }
        } finally {
            this.rwLock.writeLock().unlock();
        }

        return result;
    }

    @Override
    public void clear() {
        this.delegate.clear();
        this.clearCache();
    }

    @Override
    public boolean addItem(ClusterItem item) {
        boolean result;
        this.rwLock.writeLock().lock();
        try {
            result = this.delegate.addItem(item);
            if (result) {
                this.clearCache();
            }
        } finally {
            this.rwLock.writeLock().unlock();
        }

        return result;
    }

    @Override
    public Set getClusters(float zoom) {
        // Truncation toward zero maps zoom 12.7 to cache key 12, so all zooms from 12.0 up to just
        // below 13 share one entry.
        int discreteZoom = (int)zoom;
        Set results = this.getCachedClusters(discreteZoom);
        // This check runs without the lock, so two calls can queue the same prefetch; the double
        // check in getCachedClusters keeps the delegate from computing the level twice.
        if (this.cache.get(discreteZoom + 1) == null) {
            this.executor.execute(new PrefetchTask(discreteZoom + 1));
        }

        if (this.cache.get(discreteZoom - 1) == null) {
            this.executor.execute(new PrefetchTask(discreteZoom - 1));
        }

        return results;
    }

    @Override
    public int getClusterSize() {
        return this.delegate.getClusterSize();
    }

    // Fills the cache for a neighbouring zoom level after a random delay
    private class PrefetchTask implements Runnable {
        private final int zoom;

        public PrefetchTask(int zoom) {
            this.zoom = zoom;
        }

        @Override
        public void run() {
            try {
                // Waits between 500 and 1000 ms; an interrupt ends the wait early and the prefetch
                // still runs.
                Thread.sleep((long)(Math.random() * 500.0D + 500.0D));
            } catch (InterruptedException e) {
            }

            CachingClusterAlgorithm.this.getCachedClusters(this.zoom);
        }
    }
}
