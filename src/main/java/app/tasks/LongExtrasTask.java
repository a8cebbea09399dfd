/*
 * Task that submits two strings and a bundle to the owner's service. It adds an enabled flag fixed
 * at true, a caller-chosen force flag, and a timeout the caller may override.
 */
package app.tasks;

import android.os.Bundle;

public final class LongExtrasTask extends TaskHost.BaseTask {

    public final TaskHost owner;
    public final Long timeoutOverride;
    public final String first;
    public final String second;
    public final Bundle extras;
    public final boolean enabled;
    public final boolean force;

    public LongExtrasTask(TaskHost owner, Long timeoutOverride, String first, String second, Bundle extras, boolean force) {
        owner.super(true);
        this.owner = owner;
        this.timeoutOverride = timeoutOverride;
        this.first = first;
        this.second = second;
        this.extras = extras;
        // Not a constructor parameter, so every instance submits with enabled set to true.
        this.enabled = true;
        this.force = force;
    }

    @Override
    public final void run() {
        // Falls back to the task's own value when no override was given
        long timeoutMs = timeoutOverride == null ? defaultTimeout : timeoutOverride.longValue();
        // For example, a null override sends the inherited default timeout, while an override of
        // 5000 sends 5000 whatever the default is.
        owner.service.submitExtras(first, second, extras, enabled, force, timeoutMs);
    }
}
