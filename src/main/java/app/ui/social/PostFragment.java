/*
 * Shows a single post in a group pager. The post id comes from the arguments, either from a Post
 * object or a plain "postId" string. onViewCreated styles the background and toolbar. It then
 * reloads an existing section, or shows loading and requests the post's content.
 */
package app.ui.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.column.view.GroupPagerFragment;
import app.ui.util.UiUtils;

import com.prinorix.app.App;
import com.prinorix.entity.social.Post;
import com.toongoggles.a.R;

public class PostFragment extends GroupPagerFragment {
    public String postId;
    public Post post;
    public final static int NO_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            post = (Post)arguments.getSerializable("key_post");
            // A Post object takes priority over the "postId" string. With neither, postId stays
            // null and is still sent to the request.
            if (post != null) {
                postId = post.getId();
            } else {
                postId = arguments.getString("postId");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_column_section, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        itemsSource.ifPresent(styleConfig -> {
            if (getContext() != null) {
                String imgUrl = styleConfig.getAppBackground(getContext());
                if (imgUrl != null) {
                    UiUtils.applyBackgroundImage(getContext(), view, imgUrl);
                }
            }
        });

        setupToolbar();
        if (section == null) {
            showLoading();
            // The content type "post" together with the id selects what is loaded.
            // PostLoadCallback receives the result for this fragment.
            App.instance.services.api.loadContent(postId, "post", new PostLoadCallback(this));
        } else {
            reloadGroup();
        }
    }
}
