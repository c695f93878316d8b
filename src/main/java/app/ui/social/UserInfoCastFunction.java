/*
 * Casts a content object to UserInfo through one shared, stateless instance. A non-UserInfo
 * argument throws ClassCastException, so loadUserInfo filters by ObjectType.USER first.
 */
package app.ui.social;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.UserInfo;

import java8.util.function.Function;

final class UserInfoCastFunction implements Function<CODESContentObject, UserInfo> {
    static final UserInfoCastFunction instance = new UserInfoCastFunction();

    @Override
    public final UserInfo apply(CODESContentObject v) {
        return (UserInfo) v;
    }
}
