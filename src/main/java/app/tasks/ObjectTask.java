/*
 * Task that submits two strings and an arbitrary object to the owner's service. It wraps the
 * object in a new Wrapper and passes the default timeout.
 */
package app.tasks;

import app.wrapper.Wrapper;

public final class ObjectTask extends TaskHost.BaseTask {

    public final TaskHost owner;
    public final String first;
    public final String second;
    public final Object value;
    public final boolean flag;

    public ObjectTask(TaskHost owner, String first, String second, Object value) {
        owner.super(true);
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.value = value;
        // Fixed here rather than taken from the caller, so every ObjectTask submits with the flag
        // set to true.
        this.flag = true;
    }

    @Override
    public final void run() {
        owner.service.submitObject(first, second, new Wrapper(value), flag, defaultTimeout);
    }
}
