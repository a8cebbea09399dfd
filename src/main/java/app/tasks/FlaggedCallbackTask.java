/*
 * Task that forwards two strings, a boolean flag and a result callback to the owner's service
 * query. On failure it answers the callback with null.
 */
package app.tasks;

public final class FlaggedCallbackTask extends TaskHost.BaseTask {

    public final TaskHost owner;
    public final String first;
    public final boolean flag;
    public final TaskHost.ResultCallback callback;
    public final String second;

    /**
     * The parameter order differs from the field order: second comes before flag here, and run
     * passes them as first, second, flag, callback.
     */
    public FlaggedCallbackTask(TaskHost owner, String first, String second, boolean flag, TaskHost.ResultCallback callback) {
        owner.super(true);
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public final void run() {
        owner.service.queryFlagged(first, second, flag, callback);
    }

    @Override
    public final void onFailure() {
        callback.onResult(null);
    }
}
