/*
 * Task that posts a bundle to the owner's service with the inherited default timeout. It has no
 * callback and no failure handler of its own.
 */
package app.tasks;

import android.os.Bundle;

public final class BundleOnlyTask extends TaskHost.BaseTask {

    public final TaskHost owner;
    public final Bundle extras;

    public BundleOnlyTask(TaskHost owner, Bundle extras) {
        owner.super(true);
        this.owner = owner;
        this.extras = extras;
    }

    @Override
    public final void run() {
        owner.service.postBundle(extras, defaultTimeout);
    }
}
