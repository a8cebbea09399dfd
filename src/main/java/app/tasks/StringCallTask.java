/*
 * Task that submits one string key to the owner's service. It passes the inherited timeout field
 * rather than defaultTimeout.
 */
package app.tasks;

public final class StringCallTask extends TaskHost.BaseTask {

    public final TaskHost owner;
    public final String key;

    public StringCallTask(TaskHost owner, String key) {
        owner.super(true);
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void run() {
        owner.service.submitString(key, timeout);
    }
}
