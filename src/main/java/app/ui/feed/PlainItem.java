/*
 * A simple-layout inline item that updates its layout once at construction and adds nothing to the
 * inherited bind.
 */
package app.ui.feed;

import com.prinorix.entity.CODESContentObject;

public class PlainItem extends InlineItemHolder {

    public PlainItem(Params params) {
        super(params.setType(LayoutType.SIMPLE));

        updateLayout();
    }

    @Override
    public void bind(final int position, final CODESContentObject data) {
        super.bind(position, data);

    }
}
