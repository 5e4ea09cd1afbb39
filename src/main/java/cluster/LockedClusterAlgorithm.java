/*
 * Provides lock and unlock through the write side of a per-instance reentrant read-write lock;
 * unlock must be called by the thread that took the lock, or IllegalMonitorStateException is
 * thrown.
 */
package cluster;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class LockedClusterAlgorithm implements ClusterAlgorithm {
    private final ReadWriteLock rwLock = new ReentrantReadWriteLock();

    @Override
    public void lock() {
        this.rwLock.writeLock().lock();
    }

    @Override
    public void unlock() {
        this.rwLock.writeLock().unlock();
    }
}
