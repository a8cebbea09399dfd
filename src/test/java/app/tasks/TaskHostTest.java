/*
 * Checks TaskHost and its tasks against a proxy Service that records each call as its method name
 * followed by its arguments. A Wrapper is shown as <value> and anything else through
 * String.valueOf. Setting failing makes the named service methods throw, which drives the failure
 * path: the callback's null answer, the single report, and the absence of a second report.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;

import app.wrapper.Wrapper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;

public class TaskHostTest {
    private final List<String> calls = new ArrayList<>();
    private Set<String> failing = Set.of();
    /**
     * JUnit builds a new instance for each test, so calls starts empty and failing is reset every
     * time. The proxy reads failing when it is called, so a test may set it before execute().
     */
    private final TaskHost host = new TaskHost((TaskHost.Service) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {TaskHost.Service.class}, (service, method, args) -> {
                calls.add(method.getName() + Arrays.stream(args)
                        .map(arg -> arg instanceof Wrapper ? "<" + ((Wrapper) arg).value + ">" : String.valueOf(arg))
                        .collect(Collectors.toList()));
                if (failing.contains(method.getName())) {
                    throw new IllegalStateException("down");
                }
                return null;
            }), 1000L, 2000L);

    @Test
    public void tasksCallTheServiceWithWrappersAndTimeouts() {
        host.execute(new ActivityCallTask(host, null, "a", "b"));
        host.execute(new StringCallTask(host, "key"));
        host.execute(new TokenTask(host, "token"));
        host.execute(new LongExtrasTask(host, null, "a", "b", null, false));
        host.execute(new LongExtrasTask(host, 5000L, "a", "b", null, true));
        host.execute(new ThreeArgTask(host, "name", 1, "two", null));
        // 1000 and 2000 are the host's defaultTimeout and timeout. The LongExtrasTask given null
        // takes 1000, the one given 5000 uses 5000, and ThreeArgTask sends code 5 with its three
        // values wrapped.
        assertEquals(List.of(
                "callWithActivity[<null>, a, b, 1000]",
                "submitString[key, 2000]",
                "submitToken[token, 2000]",
                "submitExtras[a, b, null, true, false, 1000]",
                "submitExtras[a, b, null, true, true, 5000]",
                "submitObjects[5, name, <1>, <two>, <null>]"), calls);
    }

    @Test
    public void aFailedTaskAnswersItsCallbackWithNullAndIsReported() {
        failing = Set.of("queryWithCallback");
        List<Object> results = new ArrayList<>();
        host.execute(new CallbackTask(host, "a", "b", results::add));
        assertEquals(Arrays.asList((Object) null), results);
        assertEquals(2, calls.size());
        assertEquals("submitObjects[5, CallbackTask failed, <java.lang.IllegalStateException: down>, <null>, <null>]", calls.get(1));
    }

    @Test
    public void aFailedReportIsNotReportedAgain() {
        failing = Set.of("submitObjects");
        host.execute(new ThreeArgTask(host, "name", 1, 2, 3));
        assertEquals(List.of("submitObjects[5, name, <1>, <2>, <3>]"), calls);
    }
}
