/*
 * Task that queries the owner's service by a single key and delivers the answer through a result
 * callback. If the task fails, the callback receives null.
 */
package app.tasks;

public final class NamedCallbackTask extends TaskHost.BaseTask {

    public final TaskHost owner;
    public final String key;
    public final TaskHost.ResultCallback callback;

    public NamedCallbackTask(TaskHost owner, String key, TaskHost.ResultCallback callback) {
        owner.super(true);
        this.owner = owner;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void run() {
        owner.service.queryNamed(key, callback);
    }

    @Override
    public final void onFailure() {
        callback.onResult(null);
    }
}
