package h.i.a.a.a;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import h.i.b.c.o.Tasks;
import h.i.b.c.o.g_2;

/** Stand-in for the ad SDK's internal task starter: {@code h} runs a callable on an executor as a task. */
public final class TaskCaller {
    public <T> g_2<T> h(Executor executor, Callable<T> callable) {
        return Tasks.call(executor, callable);
    }
}
