package app.tv.section;

import com.prinorix.entity.CODESContentObject;

import java8.util.function.Consumer;

/** Opens the selected item (that passed the content check) when OK is pressed. */
public final class PlayerClickConsumer implements Consumer<CODESContentObject> {
    public final BasePlayerFragment fragment;

    public PlayerClickConsumer(BasePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(CODESContentObject item) {
        fragment.openObject(item);
    }
}
