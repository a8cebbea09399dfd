// The README's example of app.tasks: a caller hands a service to a TaskHost and runs a few tasks,
// one of which fails. Run it with:
//   mvn -B -q test-compile exec:java -Dexec.mainClass=TasksExample -Dexec.classpathScope=test

import app.tasks.CallbackTask;
import app.tasks.LongExtrasTask;
import app.tasks.ObjectTask;
import app.tasks.TaskHost;
import app.tasks.TokenTask;
import app.wrapper.Wrapper;

import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * Builds a TaskHost.Service as a dynamic proxy and runs four tasks through one host on the main
 * thread. The proxy prints every call and throws on each method whose name starts with query. The
 * callback task queries, so it fails, as TaskHostTest also shows. Because execute() catches that
 * RuntimeException, main goes on, and the failure comes back to this same proxy as a report.
 */
public class TasksExample {

    public static void main(String[] args) {
        // A service that prints each call, unwrapping what comes in a Wrapper, and fails queries
        TaskHost.Service service = (TaskHost.Service) Proxy.newProxyInstance(TasksExample.class.getClassLoader(),
                new Class<?>[] {TaskHost.Service.class}, (proxy, method, arguments) -> {
                    // Every Service method takes at least one parameter, so arguments is not null
                    // for these calls.
                    Object[] shown = Arrays.stream(arguments).map(a -> a instanceof Wrapper ? "Wrapper(" + ((Wrapper) a).value + ")"
                            : a instanceof TaskHost.ResultCallback ? "callback" : a).toArray();
                    System.out.println("service." + method.getName() + Arrays.toString(shown));
                    if (method.getName().startsWith("query")) {
                        throw new IllegalStateException("no answer");
                    }
                    return null;
                });
        TaskHost host = new TaskHost(service, 1000L, 2000L);

        host.execute(new TokenTask(host, "token"));
        host.execute(new ObjectTask(host, "user", "profile", 42));
        host.execute(new LongExtrasTask(host, 5000L, "sync", "all", null, true));
        host.execute(new CallbackTask(host, "user", "name", result -> System.out.println("callback got " + result)));
    }
}
