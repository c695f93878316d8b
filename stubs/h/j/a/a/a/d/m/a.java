package h.j.a.a.a.d.m;

/** Stand-in for the Open Measurement SDK's InteractionType under the shrunk name the files use. */
public enum a {
    CLICK
}
