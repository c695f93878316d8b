package g.i.m;

/** AndroidX core's Pair under its second name in the files; the one class is {@link c}. */
public class Pair<F, S> extends c<F, S> {

    public Pair(F first, S second) {
        super(first, second);
    }
}
