/*
 * Hands out the lock in arrival order by counting acquisitions and releases. Each caller takes a
 * ticket equal to the new acquire count and busy-waits until the release count reaches it. A
 * caller still waiting after timeoutMillis releases its own turn and throws TimeoutException
 * unchecked.
 */
package app.async;

import java.util.concurrent.TimeoutException;

public final class TimedLock implements Lock {

	private volatile int acquireCount;

	private volatile int releaseCount;

	private int timeoutMillis = 15000;

	@Override
	public void acquire() {
		try {
			int expectedReleaseCount;
			synchronized (this) {
				// On the very first acquire the count resets to 1, so ticket 1 returns at once and
				// ticket 2 waits for one release.
				if (acquireCount == 0) {
					releaseCount = 1;
				}
				acquireCount = acquireCount + 1;
				expectedReleaseCount = acquireCount;
			}
			long startTime = System.currentTimeMillis();
			// Spins until earlier holders have released or the timeout passes.
			while (System.currentTimeMillis() - startTime < timeoutMillis) {
				if (expectedReleaseCount == releaseCount) {
					return;
				}
			}
			// Advancing the release count here lets the next ticket holder proceed instead of
			// waiting behind this timed-out caller.
			release();
			throw new TimeoutException();
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void release() {
		releaseCount = releaseCount + 1;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is erased at runtime, so the throwable propagates unchanged, and the RuntimeException
		// return type lets callers write "throw sneakyThrow(...)".
		throw (T) thrown;
	}

}
