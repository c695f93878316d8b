/*
 * Turns a content object into whether showcase autoplay is allowed, which is the inverse of its
 * disabled flag; the input must be a Video.
 */
package app.column.view;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.Video;

import java8.util.function.Function;

public final class AutoplayEnabledMapper implements Function<CODESContentObject, Boolean> {
    public static final AutoplayEnabledMapper INSTANCE = new AutoplayEnabledMapper();

    @Override
    public final Boolean apply(CODESContentObject item) {
        return !((Video) item).isShowcaseAutoplayDisabled();
    }
}
