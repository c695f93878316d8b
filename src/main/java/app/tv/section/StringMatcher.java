package app.tv.section;

import l.a.i0.g_2;

/**
 * Returns true when the input String equals expected, case-sensitively. The input must be
 * non-null.
 */
public final class StringMatcher implements g_2 {
    public final String expected;

    @Override
    public final Object apply(Object param) {
        String value = (String) param;
        return value.equals(this.expected);
    }

    public StringMatcher(String expected) {
        this.expected = expected;
    }
}
