package app.ui.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.toongoggles.a.R;

import app.api.request.SectionResponseHandler;
import app.core.network.ApiClient;
import app.core.network.ContentLoader;
import app.network.RequestCallback;
import app.network.request.RequestBuilder;

/**
 * A post's comments with a field to add one: the post's section (its comments) as PostFragment
 * shows it, and under it the comment field, sent with its button or the keyboard's send key.
 */
public class CommentsFragment extends PostFragment {
    /** The post commented on. */
    public CODESContentObject contentObject;
    public EditText commentInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentObject = post;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comments, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        commentInput = view.findViewById(R.id.commentInput);
        commentInput.setOnEditorActionListener(new SubmitEditorActionListener(this));
        view.findViewById(R.id.commentSubmitView).setOnClickListener(new SubmitClickListener(this));
    }

    /** Sends the field's text as a comment on the post; CommentPostCallback takes the answer. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void postComment() {
        String body = commentInput.getText().toString().trim();
        if (body.isEmpty() || contentObject == null) {
            return;
        }
        showLoading();
        ApiClient api = App.instance.services.network;
        RequestBuilder request = api.requestFactory.create(api.endpoints.get("post_comment"));
        request.params.put("post_id", contentObject.getPrimaryId());
        request.params.put("body", body);
        api.execute("post_comment", request, new SectionResponseHandler(ContentLoader.Page.class,
                (RequestCallback) new CommentPostCallback(this), request.requestKey));
    }
}
