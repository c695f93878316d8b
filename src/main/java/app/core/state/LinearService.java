package app.core.state;

import l.a.s_2;

/** The live channels' state: the programme on now, once the schedule has given it. */
public class LinearService {
    public LinearState state;

    public s_2<LinearState> getState() {
        return s_2.h(state);
    }
}
