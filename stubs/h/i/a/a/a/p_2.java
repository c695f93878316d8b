package h.i.a.a.a;

import com.google.android.gms.tasks.OnSuccessListener;

/** Stand-in for the PAL loader's success step under the shrunk name the files use: keeps the nonce. */
public final class p_2 implements OnSuccessListener<Object> {
    public final d loader;

    public p_2(d loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(Object nonce) {
        loader.e = nonce == null ? "" : String.valueOf(nonce);
        loader.f = null;
    }
}
