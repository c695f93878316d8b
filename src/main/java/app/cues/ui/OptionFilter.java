package app.cues.ui;

import com.prinorix.entity.cues.ProductOfferingOption;

import l.a.i0.n_2;

/** Options that close the offering, standing in for its close button. */
public final class OptionFilter implements n_2 {
    public static final OptionFilter INSTANCE = new OptionFilter();

    @Override
    public final boolean test(Object object) {
        return "close".equalsIgnoreCase(((ProductOfferingOption) object).getAction());
    }
}
