/*
 * Task that requests a result from the owner's service through the given callback. If the task
 * fails, the callback is answered with null instead.
 */
package app.tasks;

public final class ResultTask extends TaskHost.BaseTask {

    public final TaskHost owner;
    public final TaskHost.ResultCallback callback;

    public ResultTask(TaskHost owner, TaskHost.ResultCallback callback) {
        owner.super(true);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        owner.service.requestResult(callback);
    }

    @Override
    public final void onFailure() {
        callback.onResult(null);
    }
}
