/*
 * Holds a character item whose view is a square, sized at construction from the stored character
 * size setting.
 */
package app.ui.feed;

import android.widget.FrameLayout;

import app.core.data.SettingsStore;

/**
 * Implementation of logic for character items
 */
public class CharacterItem extends InlineItemHolder {

    public CharacterItem(Params params) {
        super(params.setType(LayoutType.CHARACTER));

        final int itemSize = SettingsStore.getCharacterSize();
        itemView.setLayoutParams(new FrameLayout.LayoutParams(itemSize, itemSize));
    }

}
