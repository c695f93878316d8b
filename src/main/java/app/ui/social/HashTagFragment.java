/*
 * Shows one hashtag's content in a group pager. The hashtag id comes from the arguments, either
 * from a HashTag object or a plain string. onViewCreated styles the background and toolbar. It
 * then reloads an existing section, or shows loading and requests the hashtag's content when no
 * section is set.
 */
package app.ui.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.column.view.GroupPagerFragment;
import app.ui.util.UiUtils;

import com.prinorix.app.App;
import com.prinorix.entity.social.HashTag;
import com.toongoggles.a.R;

public class HashTagFragment extends GroupPagerFragment {
    public String hashTagId;
    public HashTag hashTag;
    public final static int NO_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            hashTag = (HashTag)arguments.getSerializable("key_hash_tag");
            // A HashTag object takes priority over the "HashTagId" string. With neither, the id
            // stays null and is still passed to the request below.
            if (hashTag != null) {
                hashTagId = hashTag.getId();
            } else {
                hashTagId = arguments.getString("HashTagId");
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
            // The content type "hashtag" together with the id selects what is loaded.
            // HashTagLoadCallback receives the result for this fragment.
            App.instance.services.api.loadContent(hashTagId, "hashtag", new HashTagLoadCallback(this));
        } else {
            reloadGroup();
        }
    }
}
