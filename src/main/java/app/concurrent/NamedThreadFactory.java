/*
 * Builds threads through the platform's default factory. Each runnable is wrapped in a
 * WrappedRunnable first, and every thread this factory creates gets the same name passed to the
 * constructor.
 */
package app.concurrent;

import F8.o_2;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {

	private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
	private final String threadName;

	public NamedThreadFactory(String name) {
		o_2.m(name, "Name must not be null");
		threadName = name;
	}

	@Override
	public final Thread newThread(Runnable runnable) {
		WrappedRunnable wrapped = new WrappedRunnable(runnable, 0);
		Thread thread = defaultFactory.newThread(wrapped);
		// All threads share one name, so a name alone cannot tell two of them apart.
		thread.setName(threadName);
		return thread;
	}

}
