package h.i.a.a.a;

import android.content.Context;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the PAL NonceLoader (ads) under the shrunk name the files use. The files drive its
 * loading themselves: {@code g} is the started flag, {@code b} the executor (the main looper),
 * {@code c} the task starter, {@code i.a} the time limit in milliseconds. Loading gives an empty
 * nonce ({@link s_2}); the outcome is kept in {@code e} (the nonce) or {@code f} (the failure).
 */
public final class d {
    /** Time limits of the loader. */
    public static final class i {
        /** Nonce loading limit, milliseconds. */
        public static final long a = 5000L;

        private i() {
        }
    }

    public final Context a;
    public final Executor b = Task.MAIN_THREAD;
    public final TaskCaller c = new TaskCaller();
    public final y settings;
    /** Set once loading has started. */
    public boolean g;
    /** The loaded nonce; null until loading succeeds. */
    public String e;
    /** Why loading failed; null unless it failed. */
    public Exception f;

    public d(Context context, y settings) {
        this.a = context;
        this.settings = settings;
    }

    /** The loaded nonce, or an empty one. */
    public String getNonce() {
        return e == null ? "" : e;
    }
}
