/*
 * Task that submits a name and three objects to the owner's service, each object in its own new
 * Wrapper. It also passes a fixed code of 5 and no timeout.
 */
package app.tasks;

import app.wrapper.Wrapper;

public final class ThreeArgTask extends TaskHost.BaseTask {

    public final TaskHost owner;
    public final int code;
    public final String name;
    public final Object first;
    public final Object second;
    public final Object third;

    public ThreeArgTask(TaskHost owner, String name, Object first, Object second, Object third) {
        // This is the only task in this group that passes false to the BaseTask constructor; all
        // the others pass true.
        owner.super(false);
        this.owner = owner;
        this.code = 5;
        this.name = name;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        owner.service.submitObjects(code, name, new Wrapper(first), new Wrapper(second), new Wrapper(third));
    }
}
