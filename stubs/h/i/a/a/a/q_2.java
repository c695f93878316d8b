package h.i.a.a.a;

import com.google.android.gms.tasks.OnFailureListener;

/** Stand-in for the PAL loader's failure step under the shrunk name the files use: keeps the failure. */
public final class q_2 implements OnFailureListener {
    public final d loader;

    public q_2(d loader) {
        this.loader = loader;
    }

    @Override
    public void onFailure(Exception error) {
        loader.f = error;
    }
}
