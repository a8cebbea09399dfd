/*
 * Task that passes two strings and a bundle to the owner's service. Unlike the other bundle tasks
 * here, it passes no timeout and overrides no failure handler.
 */
package app.tasks;

import android.os.Bundle;

public final class BundleTask extends TaskHost.BaseTask {

    public final TaskHost owner;
    public final String first;
    public final String second;
    public final Bundle extras;

    public BundleTask(TaskHost owner, String first, String second, Bundle extras) {
        owner.super(true);
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.extras = extras;
    }

    @Override
    public final void run() {
        owner.service.submitBundle(first, second, extras);
    }
}
