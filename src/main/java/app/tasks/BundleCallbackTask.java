/*
 * Task that hands a bundle and a result callback to the owner's service, with the inherited
 * default timeout.
 */
package app.tasks;

import android.os.Bundle;

public final class BundleCallbackTask extends TaskHost.BaseTask {

    public final TaskHost owner;
    public final Bundle extras;
    public final TaskHost.ResultCallback callback;

    public BundleCallbackTask(TaskHost owner, Bundle extras, TaskHost.ResultCallback callback) {
        owner.super(true);
        this.owner = owner;
        this.extras = extras;
        this.callback = callback;
    }

    @Override
    public final void run() {
        owner.service.submitBundleForResult(extras, callback, defaultTimeout);
    }

    @Override
    public final void onFailure() {
        callback.onResult(null);
    }
}
