package app.ui.feed;

import android.view.View;
import android.widget.TextView;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.social.Post;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.toongoggles.app.R;

/**
 * A post: its title and text, and (where the list shows comments) its comment count. The tile and
 * its count open the post with its comments.
 */
public class PostItem extends BaseItem {
   public final TextView commentsView;
   public final boolean showComments;

   public PostItem(InlineItemHolder.Params params, boolean showComments) {
      super(params.setType(InlineItemHolder.LayoutType.POST));
      this.initTitle();
      this.initDescription();
      this.showComments = showComments;
      this.commentsView = this.itemView.findViewById(R.id.commentsCountView);
   }

   @Override
   public void bind(int position, CODESContentObject item) {
      super.bind(position, item);
      this.applyLayout((RoundRectLayout)this.itemView.findViewById(R.id.item_layout));
      int count = ((Post)item).getSocial().getNumComments();
      this.commentsView.setVisibility(this.showComments ? View.VISIBLE : View.GONE);
      this.commentsView.setText(this.itemView.getResources().getQuantityString(R.plurals.post_comments, count, count));
      ContentClickListener open = new ContentClickListener(item);
      this.commentsView.setOnClickListener(open);
      // the post's own tile opens it (a list column leaves a post's click to it)
      this.itemView.setOnClickListener(open);
   }
}
