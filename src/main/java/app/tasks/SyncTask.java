/*
 * Task that asks the owner's service to sync through the given callback. If the task fails, the
 * callback is answered with null instead.
 */
package app.tasks;

public final class SyncTask extends TaskHost.BaseTask {

    public final TaskHost owner;
    public final TaskHost.ResultCallback callback;

    public SyncTask(TaskHost owner, TaskHost.ResultCallback callback) {
        owner.super(true);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        owner.service.sync(callback);
    }

    @Override
    public final void onFailure() {
        callback.onResult(null);
    }
}
