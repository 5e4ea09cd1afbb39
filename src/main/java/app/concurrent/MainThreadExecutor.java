/*
 * Runs each submitted runnable by posting it to a Handler bound to the given Looper, so tasks run
 * on that looper's thread in posting order.
 */
package app.concurrent;

import com.google.android.gms.internal.common.zzh;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {

	private final Handler handler;

	public MainThreadExecutor(Looper looper) {
		handler = new zzh(looper);
	}

	@Override
	public final void execute(Runnable runnable) {
		handler.post(runnable);
	}

}
