package app.ui.feed;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.toongoggles.a.R;

/**
 * A implementation of the inline item holder to show the CODESContentObject in a simple format
 */
public class SimpleItem extends BaseItem {

    /**
     * Title only, with no description view set up.
     */
    public SimpleItem(Params params) {
        super(params.setType(LayoutType.SIMPLE));

        this.initTitle();
    }

    @Override
    public void bind(final int position, final CODESContentObject data) {
        super.bind(position, data);

        RoundRectLayout itemLayout = itemView.findViewById(R.id.item_layout);
        // The item box is sized again on every bind.
        applyLayout(itemLayout);
    }
}
