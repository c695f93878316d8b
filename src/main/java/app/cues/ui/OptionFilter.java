package app.cues.ui;

import com.prinorix.entity.cues.ProductOfferingOption;

import java8.util.function.Predicate;

/** Options that close the offering, standing in for its close button. */
public final class OptionFilter implements Predicate {
    public static final OptionFilter INSTANCE = new OptionFilter();

    @Override
    public final boolean test(Object object) {
        return "close".equalsIgnoreCase(((ProductOfferingOption) object).getAction());
    }
}
