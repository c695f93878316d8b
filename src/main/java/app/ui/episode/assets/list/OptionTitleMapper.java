/*
 * Formats a title into the option_title string resource through the fragment's getString, so the
 * fragment must be attached to a context when this runs.
 */
package app.ui.episode.assets.list;

import com.toongoggles.a.R;

import java8.util.function.Function;

public final class OptionTitleMapper implements Function {
    public final EpisodeBaseFragment fragment;

    @Override
    public final Object apply(Object o) {
        String title = (String)o;
        return fragment.getString(R.string.option_title, title);
    }

    public OptionTitleMapper(EpisodeBaseFragment fragment) {
        this.fragment = fragment;
    }
}
