/*
 * Turns a content object into an OptionItem that pairs a display title with that object. The title
 * is the association title formatted by OptionTitleMapper.
 */
package app.ui.episode.assets.list;

import com.prinorix.entity.CODESContentObject;

import java8.util.function.Function;
import l.a.s_2;

public final class OptionBuilder implements Function {
    public final EpisodeBaseFragment fragment;

    @Override
    public final Object apply(Object o) {
        CODESContentObject episode = (CODESContentObject)o;
        s_2 associationTitle = s_2.h(episode.getAssociationTitle()).f(new OptionTitleMapper(fragment));
        TitleSupplier fallback = new TitleSupplier(fragment, episode);
        Object value = associationTitle.a;
        // TitleSupplier's get runs only when the mapped association title is null, so the fallback
        // title is built only when it is needed.
        String title = (String)(value == null ? fallback.get() : value);
        return new OptionItem<>(title, episode);
    }

    public OptionBuilder(EpisodeBaseFragment fragment) {
        this.fragment = fragment;
    }
}
