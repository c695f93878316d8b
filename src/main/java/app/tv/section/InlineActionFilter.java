package app.tv.section;

import com.prinorix.entity.InlineAction;

import java8.util.function.Predicate;

/**
 * <p>
 *     Keeps InlineActions that have both a link and a text.
 * </p>
 */

public final class InlineActionFilter implements Predicate<InlineAction> {
    public static final InlineActionFilter INSTANCE = new InlineActionFilter();

    @Override
    public final boolean test(InlineAction item) {
        // An action missing either its link or its text is dropped. item must be non-null.
        return item.getLink() != null && item.getText() != null;
    }
}
