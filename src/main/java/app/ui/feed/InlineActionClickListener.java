package app.ui.feed;

import android.view.View;

import com.prinorix.entity.InlineAction;

import app.navigation.LinkOpener;

/** The inline text's action link: a tap opens the action's link. */
public final class InlineActionClickListener implements View.OnClickListener {
   public final InlineAction action;

   public InlineActionClickListener(InlineAction action) {
      this.action = action;
   }

   @Override
   public final void onClick(View view) {
      LinkOpener.openLink(this.action.getLink());
   }
}
