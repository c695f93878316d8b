/*
 * Shows content items as plain text rows, one TextView per item with a single view type.
 * onCreateViewHolder makes an empty holder, and onBindViewHolder sets the text and the click
 * target again each time a view is reused.
 */
package app.ui.content;

import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.UserInfo;
import com.prinorix.entity.social.SocialContent;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.FragmentOptions;

/**
 * A feed list: each item as a card of text, a post by its author's name and its body (HTML),
 * anything else by its name. A tap goes to the screen's callback.
 */
public class ContentListAdapter extends InlineEvents {
    /**
     * Filled in place by the adapter's users; getItemCount reads its size directly.
     */
    public final List<CODESContentObject> items = new ArrayList<>();
    public final Callback callback;
    public final FragmentOptions options;

    public ContentListAdapter(Callback callback, FragmentOptions options) {
        this.callback = callback;
        this.options = options;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CODESContentObject item = items.get(position);
        // Items that are not posts show only their name.
        CharSequence text = item.getName();
        if (item instanceof SocialContent) {
            SocialContent post = (SocialContent) item;
            UserInfo user = post.getUserInfo();
            // Newlines become <br> because HTML ignores plain line breaks. For example, the body
            // "Hi\nthere" shows on two lines. A null body adds nothing, so the post shows only the
            // author line.
            String body = post.getBody() != null ? post.getBody().replace("\n", "<br>") : "";
            // Without an author, the bold name line is left out. The body is parsed with legacy
            // HTML rules, so any tags in it are rendered.
            text = Html.fromHtml((user != null ? "<b>" + user.getScreenName() + "</b><br>" : "") + body,
                    Html.FROM_HTML_MODE_LEGACY);
        }
        ((TextView) holder.itemView).setText(text);
        // The lambda captures this binding's item, so a reused view reports the item it shows now.
        holder.itemView.setOnClickListener(v -> callback.onItemClicked(v, item));
    }
}
