/*
 * Shows a read-only preview of an UploadPost passed in the arguments before it is published.
 * onViewCreated turns the upload into a Post: body, category id, current time, the session user,
 * and packages built from the link, the media attachments or a reposted post. That Post becomes
 * the only item of a list adapter with comments, likes, sharing and other actions switched off.
 * The Post button finishes the activity with RESULT_OK. onResume and onStop switch the toolbar's
 * scroll flags.
 */
package app.ui.social;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.column.view.CreateContentFragment.PostType;
import app.style.StyleConfig;
import app.tv.section.BaseToolbarFragment;
import app.ui.content.ContentListAdapter;
import app.ui.adapter.FragmentOptions;
import app.ui.content.InlineEvents;
import app.view.ViewStyler;
import app.ui.util.UiUtils;
import app.ui.util.decoration.ListItemDecoration;
import app.core.session.UserSession;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.Video;
import com.prinorix.entity.gallery.MediaItem;
import com.prinorix.entity.social.Image;
import com.prinorix.entity.social.Post;
import com.prinorix.entity.upload.UploadPost;
import com.google.android.material.appbar.AppBarLayout;
import com.toongoggles.a.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;


public class PreviewPostFragment extends BaseToolbarFragment implements InlineEvents.Callback {
    public static final int DEFAULT_INDEX = 0;
    public UploadPost post;
    public ContentListAdapter postAdapter;
    public RecyclerView itemsRecycler;
    public LinearLayoutManager layoutManager;
    /**
     * Guards against a second tap while a submit is running. submitPost clears it again.
     */
    public boolean isSubmitting = false;
    /**
     * The app color from the style config, or 0 when there is no style.
     */
    public @ColorInt int submitColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        submitColor = itemsSource.map(StyleConfig::getAppColor).orElse(0);

        Bundle arguments = getArguments();
        if (arguments != null) {
            post = (UploadPost)arguments.getSerializable("key_post");
            // A missing post is logged and the activity is closed. With no arguments bundle at
            // all, post stays null.
            if (post == null) {
                Timber.e("Error at creating fragment: Post is Empty", new Object[0]);
                finishActivity();
            }
        }

        Objects.requireNonNull(App.instance.services.getAnalytics());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preview_post, container, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Scroll and enter-always flags apply only while this screen is resumed. onStop sets the
        // exit-until-collapsed flag instead.
        getHostOptional().ifPresent(activity -> ViewStyler.setScrollFlags(activity, AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the toolbar scroll away and come back as soon as the user scrolls up while this
        // preview is resumed.
        getHostOptional().ifPresent(activity -> ViewStyler.setScrollFlags(activity, AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title must be set before setupToolBar so the toolbar shows it.
        title = getString(R.string.preview_post_title);
        setupToolBar(view);

        itemsSource.ifPresent(styleConfig -> {
            if (getContext() != null) {
                String imgUrl = styleConfig.getAppBackground(getContext());
                if (imgUrl != null) {
                    UiUtils.applyBackgroundImage(getContext(), view, imgUrl);
                }
            }
        });

        View leftView = view.findViewById(R.id.ivLeft);
        leftView.setVisibility(View.VISIBLE);
        // The left arrow uses the same back handling as the system back button.
        leftView.setOnClickListener(v -> onBackPressed());

        TextView submitView = view.findViewById(R.id.submitView);
        UiUtils.applyTextStyle(submitView, themeConfig.getTextStyle());
        ViewStyler.setBackgroundColor(submitView, toolbarMargin);
        submitView.setTextColor(submitColor);
        submitView.setText(UiUtils.formatButtonText(getString(R.string.post)));

        submitView.setOnClickListener(v -> {
            // Taps that arrive while isSubmitting is true are dropped, so submitPost runs once per
            // tap burst.
            if (!isSubmitting) {
                isSubmitting = true;
                submitPost();
            }
        });

        itemsRecycler = view.findViewById(R.id.itemsRecyclerView);
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        itemsRecycler.setLayoutManager(layoutManager);
        itemsRecycler.setItemAnimator(new DefaultItemAnimator());
        itemsRecycler.addItemDecoration(new ListItemDecoration(1));
        itemsRecycler.setHasFixedSize(true);

        // Keeps up to 40 item views cached offscreen instead of rebinding them.
        itemsRecycler.setItemViewCacheSize(40);
        itemsRecycler.setDrawingCacheEnabled(true);
        // Every interactive feature is turned off, so the preview can be viewed but not liked,
        // commented on, shared, reported or played.
        FragmentOptions options = new FragmentOptions();
        options.setEnableComments(false);
        options.setEnableLikes(false);
        options.setHasPermissions(null);
        options.setFollowStateChangeListener(null);
        options.setEnabledTitle(false);
        options.setEnableAttachments(false);
        options.setEnableLinkPreview(false);
        options.setEnableLinkPlayer(false);
        options.setPreCachePages(false);
        options.setCacheFeatured(false);
        options.setEnableReportAction(false);
        options.setEnableSharing(false);
        // This fragment is the adapter's event callback. Its onItemClicked and onSelectionChanged
        // do nothing.
        postAdapter = InlineEvents.newInstance(this, options);
        itemsRecycler.setAdapter(postAdapter);

        String category = null;

        // The preview stores only the category's primary id, or null when no category was chosen.
        if (post.getCategory() != null) {
            category = post.getCategory().getPrimaryId();
        }

        Post previewPost = new Post();
        previewPost.setBody(post.getBody());
        previewPost.setCategory(category);
        // The date is the current time in whole seconds, as a string. For example, 5,999 ms
        // becomes "5".
        previewPost.setDate(String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())));
        previewPost.setId("-1");
        previewPost.setPermissions(Collections.emptySet());
        // The author is the current session user, which may be null.
        previewPost.setUserInfo(UserSession.current.get());

        // Post types are compared ignoring case, so "link" matches LINK. The link becomes the
        // post's only package.
        if (PostType.LINK.name().equalsIgnoreCase(post.getPostType())) {
            previewPost.setPackages(Collections.singletonList(post.getLink()));
        }

        if (PostType.IMAGE.name().equalsIgnoreCase(post.getPostType()) || PostType.VIDEO.name().equalsIgnoreCase(post.getPostType())) {
            if (post.getAttachments() != null) {
                List<CODESContentObject> packages = new ArrayList<>();
                // Each video attachment becomes a Video with its file and thumbnail URI. Any other
                // attachment becomes an Image that uses the file URI for both sizes.
                for (MediaItem mediaItem : post.getAttachments()) {
                    if (mediaItem.isVideo()) {
                        Video video = new Video();
                        video.setVideoUrl(mediaItem.getFileUri());
                        video.setThumbnailUrl(mediaItem.getThumbnailUri());
                        packages.add(video);
                    } else {
                        Image image = new Image();
                        image.setThumbnailUrl(mediaItem.getFileUri());
                        image.setOriginalImageUrl(mediaItem.getFileUri());

                        int orientation = mediaItem.getOrientation();
                        // Rotated photos swap the dimensions. A 4000×3000 image at orientation 90
                        // gets the format "3000x4000", and at 0 it gets "4000x3000".
                        if (orientation == 90 || orientation == 270) {
                            image.setThumbnailFormat(String.format("%1$sx%2$s", mediaItem.getHeight(), mediaItem.getWidth()));
                        } else {
                            image.setThumbnailFormat(String.format("%1$sx%2$s", mediaItem.getWidth(), mediaItem.getHeight()));
                        }
                        packages.add(image);
                    }
                }
                // An empty attachment list leaves the packages unset rather than setting an empty
                // list.
                if (!packages.isEmpty()) {
                    previewPost.setPackages(packages);
                }
            }
        }

        Post repostedPost = post.getRepostItem();
        // A repost replaces any packages set above. The preview shows the reposted post's first
        // package, or the reposted post itself when it has none.
        if (repostedPost != null) {
            if (!repostedPost.getPackages().isEmpty()) {
                previewPost.setPackages(Collections.singletonList(repostedPost.getPackages().get(0)));
            } else {
                previewPost.setPackages(Collections.singletonList(repostedPost));
            }

            String repostFrom = previewPost.getBody();
            String repostedUsername = repostedPost.getUserInfo().getUsername();
            String repostedBody = repostedPost.getBody();

            // With body "Hi", username "u1" and reposted body "Nice", this yields Hi, a blank
            // line, "<b>Reposting from u1:</b>", a newline, then "Nice" in quotes.
            repostFrom = String.format("%1$s%2$s %3$s:</b>\n\"%4$s\"",
                    repostFrom,
                    "\n\n<b>Reposting from",
                    repostedUsername,
                    (repostedBody.contains("\n\n<b>Reposting from") ? "" : repostedBody));

            previewPost.setBody(repostFrom);
        }

        // The preview is the adapter's only item.
        postAdapter.items.add(previewPost);
    }

    private void submitPost() {
        // Clears the upload before finishing. No request is sent here; the caller receives
        // RESULT_OK with no data.
        post = null;
        finishActivityWithResult(Activity.RESULT_OK, null);

        isSubmitting = false;
    }

    /**
     * Taps on the preview are ignored.
     */
    @Override
    public void onItemClicked(View view, CODESContentObject item) { }

    /**
     * Selection changes are ignored in the preview.
     */
    @Override
    public void onSelectionChanged(int selectedPosition, int viewId) { }
}
