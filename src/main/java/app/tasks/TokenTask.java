/*
 * Task that submits one string key to the owner's service along with the inherited timeout field.
 * It defines no failure handler.
 */
package app.tasks;

public final class TokenTask extends TaskHost.BaseTask {

    public final TaskHost owner;
    public final String key;

    public TokenTask(TaskHost owner, String key) {
        owner.super(true);
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void run() {
        owner.service.submitToken(key, timeout);
    }
}
