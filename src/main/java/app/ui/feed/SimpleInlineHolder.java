package app.ui.feed;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.toongoggles.app.R;

public class SimpleInlineHolder extends BaseItem {
   public SimpleInlineHolder(InlineItemHolder.Params params) {
      // The caller's Params object is changed in place, so it keeps type SIMPLE afterwards.
      super(withSimpleType(params));
      this.initTitle();
      this.initDescription();
   }

   // The layout type is set before the base constructors run
   private static InlineItemHolder.Params withSimpleType(InlineItemHolder.Params params) {
      params.type = InlineItemHolder.LayoutType.SIMPLE;
      return params;
   }

   @Override
   public void bind(int position, CODESContentObject item) {
      super.bind(position, item);
      // Runs after the base bind so it sees the sizes updateLayout set. item_layout must be a
      // RoundRectLayout.
      RoundRectLayout layout = (RoundRectLayout)this.itemView.findViewById(R.id.item_layout);
      this.applyLayout(layout);
   }
}
