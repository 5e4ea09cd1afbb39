/*
 * Runs tasks through a fixed entry point: runTask is final and just delegates to the subclass's
 * onRun.
 */
package app.lifecycle.task;

import androidx.lifecycle.LiveData;

public abstract class TaskRunner
{
    public abstract LiveData getLifecycleOwner();

    protected abstract void onRun();

    public final void runTask()
    {
        onRun();
    }

}
