/*
 * Consumer that takes a UserInfo and requests the "user_stats" section for that user through the
 * get_section endpoint. The response is parsed as SectionContent, and a ColumnLoadCallback passes
 * it into the given UserStatsFragment.
 */
package app.ui.social;

import app.core.network.ApiClient;
import app.network.request.RequestBuilder;
import app.api.request.SectionResponseHandler;
import app.style.RequestKey;

import com.prinorix.app.App;
import com.prinorix.entity.UserInfo;
import com.prinorix.network.content.SectionContent;

import java.util.Objects;

import java8.util.function.Consumer;

public final class UserStatsLoader implements Consumer {
    
    public final UserStatsFragment fragment;

    public UserStatsLoader(UserStatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // Anything other than a UserInfo fails this cast with a ClassCastException.
        UserInfo userInfo = (UserInfo) obj;
        Objects.requireNonNull(fragment);
        ApiClient api = App.instance.services.api;
        String primaryId = userInfo.getPrimaryId();
        ColumnLoadCallback callback = new ColumnLoadCallback(fragment);
        RequestKey requestKey = api.endpoints.get("get_section");
        RequestBuilder request = api.requestFactory.create(requestKey);
        // String.valueOf turns a null primary id into the text "null", so the id parameter is
        // always present.
        request.params.put("id", String.valueOf(primaryId));
        request.params.put("section_id", "user_stats");
        api.execute("get_section", request, new SectionResponseHandler<>(SectionContent.class, callback, requestKey));
    }
}
