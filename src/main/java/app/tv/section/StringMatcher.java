/*
 * Function that reports whether its String input equals expected; a null input throws, as does any
 * input that is not a String.
 */
package app.tv.section;

import java8.util.function.Function;

public final class StringMatcher implements Function {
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
