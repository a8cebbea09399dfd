/*
 * Task that queries the owner's service with two strings and a result callback, passing no
 * timeout.
 */
package app.tasks;

public final class CallbackTask extends TaskHost.BaseTask {

    public final TaskHost owner;
    public final String first;
    public final String second;
    public final TaskHost.ResultCallback callback;

    public CallbackTask(TaskHost owner, String first, String second, TaskHost.ResultCallback callback) {
        owner.super(true);
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.callback = callback;
    }

    @Override
    public final void run() {
        owner.service.queryWithCallback(first, second, callback);
    }

    @Override
    public final void onFailure() {
        callback.onResult(null);
    }
}
