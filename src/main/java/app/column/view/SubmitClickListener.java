/*
 * Acts as both the submit button's click listener and the callback of the create_post request.
 * onClick turns the fragment's UploadPost into request params, switches to an UploadRequest when
 * the post has an attachment, and disables the submit view while the request runs. onResult hides
 * the loading state, then announces the post or reports the failure.
 */
package app.column.view;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.prinorix.app.App;
import com.prinorix.entity.gallery.MediaItem;
import com.prinorix.entity.social.Post;
import com.prinorix.entity.upload.UploadPost;
import com.prinorix.network.exception.DataRequestException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.core.event.CommentAddedEvent;
import app.core.network.ApiClient;
import app.network.RequestCallback;
import app.network.RequestResult;
import app.network.request.RequestBuilder;
import app.network.request.ResponseCallback;
import app.network.request.UploadRequest;
import app.style.RequestKey;
import app.ui.util.UiUtils;
import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

/**
 * Sends the post being written ("create_post"): its text, kind, category, link or reposted post,
 * and its picked picture or video as the request's file (the service takes one a post). A sent
 * post clears the form and is announced (CommentAddedEvent).
 */
public final class SubmitClickListener implements View.OnClickListener, RequestCallback<Post> {
    public final CreateContentFragment fragment;

    public SubmitClickListener(CreateContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A null post leaves nothing to send, and no request is made.
        UploadPost post = fragment.buildPost();
        if (post == null) {
            return;
        }
        ApiClient api = App.instance.services.network;
        // The same key builds the request and goes to the callback wrapper.
        RequestKey key = api.endpoints.get("create_post");
        RequestBuilder builder = api.requestFactory.create(key);
        RequestBuilder request = builder;
        if (post.getAttachments() != null && !post.getAttachments().isEmpty()) {
            // The upload takes only the url, key and method of builder; its params start empty and
            // are filled below.
            UploadRequest upload = new UploadRequest(builder.url, builder.requestKey, builder.method);
            try {
                // Only the first attachment is sent.
                upload.file = copy(view.getContext(), post.getAttachments().get(0));
            } catch (IOException e) {
                Timber.e(e);
                UiUtils.showToast(view.getContext(), com.toongoggles.app.R.string.post_failed);
                return;
            }
            // The file name is the name of the cache copy, e.g. "post_12345.jpg".
            upload.fileName = upload.file.getName();
            request = upload;
        }
        // These params go on whichever request is sent, so with an attachment they travel
        // alongside the file.
        request.params.put("body", post.getBody());
        request.params.put("post_type", post.getPostType());
        // Category, link and repost are optional, and each is sent only when set.
        if (post.getCategory() != null) {
            request.params.put("category_id", post.getCategory().getPrimaryId());
        }
        if (post.getLink() != null) {
            request.params.put("link_url", post.getLink().getLinkUrl());
        }
        if (post.getRepostItem() != null) {
            request.params.put("repost_id", post.getRepostItem().getPrimaryId());
        }
        // onResult hides the loading again and refreshes the submit state.
        fragment.showLoading();
        fragment.submitView.setEnabled(false);
        api.execute("create_post", request, new ResponseCallback<>(this, key));
    }

    /** The picked item's content, copied to a file of the app's cache to be sent. */
    private static File copy(Context context, MediaItem item) throws IOException {
        // The current time in milliseconds gives the name, e.g. "post_12345.mp4" for a video; the
        // extension comes only from isVideo.
        File file = new File(context.getCacheDir(), "post_" + System.currentTimeMillis() + (item.isVideo() ? ".mp4" : ".jpg"));
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(item.getFileUri()));
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream may return null. A null resource is allowed in try-with-resources,
            // where it is simply not closed, so the check can sit inside the block.
            if (in == null) {
                throw new IOException("no content at " + item.getFileUri());
            }
            in.transferTo(out);
        }
        return file;
    }

    @Override
    public final void onResult(RequestResult<Post> result) {
        // Runs first, whatever the outcome.
        fragment.hideLoading();
        try {
            // the posts columns put the created post at their top
            EventBus.getDefault().post(new CommentAddedEvent(true, result.getData()));
            UiUtils.showToast(fragment.getContext(), com.toongoggles.app.R.string.post_sent);
            // The fragment's view may be gone by the time the answer arrives, so the form is
            // cleared only while it exists.
            if (fragment.getView() != null) {
                fragment.clearForm();
            }
        } catch (DataRequestException e) {
            Timber.e(e);
            UiUtils.showToast(fragment.getContext(), com.toongoggles.app.R.string.post_failed);
        }
        // onClick disabled submitView; the submit state is worked out again after success or
        // failure, as long as the view exists.
        if (fragment.getView() != null) {
            fragment.updateSubmitState();
        }
    }
}
