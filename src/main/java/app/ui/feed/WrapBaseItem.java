package app.ui.feed;

import android.content.Context;

import app.style.StyleConfig;
import app.style.UserProfile;

import l.a.Optional;

/**
 * Base of the items whose height wraps their content. The style and profile settings are the
 * holder's settings under the names these items read them by (the same objects).
 */
public abstract class WrapBaseItem extends InlineItemHolder {
    public final Optional<StyleConfig> styleOptional;
    public final Optional<UserProfile> userOptional;
    public final Context context;

    public WrapBaseItem(Params params) {
        super(params);
        styleOptional = settings;
        userOptional = userSettings;
        context = itemView.getContext();
    }
}
