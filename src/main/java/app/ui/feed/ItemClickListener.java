package app.ui.feed;

import android.view.View;

import com.prinorix.entity.CODESContentObject;

/** A tap on a row or tile hands its item to the holder's list callback. */
public final class ItemClickListener implements View.OnClickListener {
   public final InlineItemHolder holder;
   public final CODESContentObject item;

   public ItemClickListener(InlineItemHolder holder, CODESContentObject item) {
      this.holder = holder;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      this.holder.notifyItemClick(view, this.item);
   }
}
