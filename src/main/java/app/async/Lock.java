/*
 * Contract for a lock that callers take with acquire and give back with release.
 */
package app.async;

public interface Lock {

	void acquire();

	void release();

}
