/*
 * Runs tasks one at a time on the caller's thread against a Service that the caller supplies, and
 * gives every task the host's two timeouts. Each task is an inner BaseTask bound to one host, and
 * it copies defaultTimeout and timeout when it is built. execute() calls run(). A RuntimeException
 * from run() leads to onFailure() and, for tasks that ask for it, to a report sent as another task
 * through execute() itself. Errors are not caught.
 */
package app.tasks;

import android.os.Bundle;

import app.wrapper.Wrapper;

/**
 * Runs tasks against the service that the library's caller hands in, with the caller's timeouts.
 */
public class TaskHost {

    /** What the tasks call; the library's caller implements it. */
    public interface Service {
        void callWithActivity(Wrapper activity, String first, String second, long timeoutMs);

        void submitBundleForResult(Bundle extras, ResultCallback callback, long timeoutMs);

        void postBundle(Bundle extras, long timeoutMs);

        void submitBundle(String first, String second, Bundle extras);

        void releaseCallback(ResultCallback callback);

        void queryWithCallback(String first, String second, ResultCallback callback);

        void queryFlagged(String first, String second, boolean flag, ResultCallback callback);

        void submitExtras(String first, String second, Bundle extras, boolean enabled, boolean force, long timeoutMs);

        void queryNamed(String key, ResultCallback callback);

        void submitObject(String first, String second, Wrapper value, boolean flag, long timeoutMs);

        void release(ResultCallback callback);

        void report(ResultCallback callback);

        void requestResult(ResultCallback callback);

        void submitString(String key, long timeoutMs);

        void sync(ResultCallback callback);

        void submitObjects(int code, String name, Wrapper first, Wrapper second, Wrapper third);

        void submitToken(String key, long timeoutMs);
    }

    /** Gets a task's result, or null when the task failed. */
    public interface ResultCallback {
        void onResult(Bundle result);
    }

    public final Service service;
    /**
     * As TaskHostTest expects, ActivityCallTask passes defaultTimeout (1000 there), StringCallTask
     * and TokenTask pass timeout (2000), and a LongExtrasTask given a null timeout falls back to
     * defaultTimeout.
     */
    public final long defaultTimeout;
    public final long timeout;

    public TaskHost(Service service, long defaultTimeout, long timeout) {
        this.service = service;
        this.defaultTimeout = defaultTimeout;
        this.timeout = timeout;
    }

    /**
     * Runs the task on the calling thread. When it fails, the task's onFailure() runs and, if the
     * task reports its failures, a ThreeArgTask hands the failure to the service.
     */
    public void execute(BaseTask task) {
        try {
            task.run();
        } catch (RuntimeException e) {
            // onFailure() runs before the report, so a task that answers its callback here does so
            // before the service hears of the failure; TaskHostTest sees the null result first and
            // submitObjects second.
            task.onFailure();
            if (task.reportsFailure) {
                // The report names the failed class, for example "CallbackTask failed", and passes
                // the exception as the next argument. It goes through execute() again, and the
                // recursion ends only because, as TaskHostTest checks, a failing ThreeArgTask is
                // not reported in turn.
                execute(new ThreeArgTask(this, task.getClass().getSimpleName() + " failed", e, null, null));
            }
        }
    }

    /**
     * A non-static inner class: each instance is bound to one TaskHost, which every subclass
     * receives as its first constructor argument.
     */
    public abstract class BaseTask implements Runnable {
        public final boolean reportsFailure;
        public final long defaultTimeout = TaskHost.this.defaultTimeout;
        public final long timeout = TaskHost.this.timeout;

        public BaseTask(boolean reportsFailure) {
            this.reportsFailure = reportsFailure;
        }

        /** Called when run() fails; does nothing unless a task overrides it. */
        public void onFailure() {
        }
    }
}
