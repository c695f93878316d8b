package h.i.a.a.a;

import java.util.concurrent.Callable;

/** Stand-in for the PAL nonce-loading step under the shrunk name the files use: it gives an empty nonce. */
public final class s_2 implements Callable<String> {
    public final d loader;

    public s_2(d loader) {
        this.loader = loader;
    }

    @Override
    public String call() {
        return "";
    }
}
