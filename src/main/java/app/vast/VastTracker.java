package app.vast;

import h.j.a.a.a.d.m.b;

/** The Open Measurement media events of the VAST ad playing now (null when none is measured). */
public class VastTracker {
    public b tracker;
}
