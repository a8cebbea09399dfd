/*
 * Task that passes an Activity and two strings to the owner's service, together with the inherited
 * default timeout. The Activity is first placed in a new Wrapper.
 */
package app.tasks;

import android.app.Activity;

import app.wrapper.Wrapper;

public final class ActivityCallTask extends TaskHost.BaseTask {

    public final TaskHost owner;
    public final Activity activity;
    public final String first;
    public final String second;

    public ActivityCallTask(TaskHost owner, Activity activity, String first, String second) {
        // The qualified super call is needed because BaseTask is an inner class of TaskHost, so
        // each task is tied to its owner instance.
        owner.super(true);
        this.owner = owner;
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        owner.service.callWithActivity(new Wrapper(activity), first, second, defaultTimeout);
    }
}
