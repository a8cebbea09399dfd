/*
 * Task that asks the owner's service to release a callback.
 */
package app.tasks;

public final class CallbackReleaseTask extends TaskHost.BaseTask {

    public final TaskHost owner;
    public final TaskHost.ResultCallback callback;

    public CallbackReleaseTask(TaskHost owner, TaskHost.ResultCallback callback) {
        owner.super(true);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        owner.service.releaseCallback(callback);
    }

    @Override
    public final void onFailure() {
        callback.onResult(null);
    }
}
