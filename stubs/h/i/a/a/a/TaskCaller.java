package h.i.a.a.a;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;

/** Stand-in for the ad SDK's internal task starter: {@code h} runs a callable on an executor as a task. */
public final class TaskCaller {
    public <T> Task<T> h(Executor executor, Callable<T> callable) {
        return Tasks.call(executor, callable);
    }
}
