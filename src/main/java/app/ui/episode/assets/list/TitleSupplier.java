/*
 * Fallback title source for OptionBuilder. It looks up the text for the episode's association type
 * with AssociationType.getTitle and passes it through the fragment's resolveTitle.
 */
package app.ui.episode.assets.list;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.defines.AssociationType;

import java8.util.function.Supplier;

public final class TitleSupplier implements Supplier {
    public final EpisodeBaseFragment fragment;
    public final CODESContentObject episode;

    @Override
    public final Object get() {
        String title = AssociationType.getTitle(this.episode.getAssociationType());
        return fragment.resolveTitle(title);
    }

    public TitleSupplier(EpisodeBaseFragment fragment, CODESContentObject episode) {
        this.fragment = fragment;
        this.episode = episode;
    }
}
