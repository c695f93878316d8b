package app.data;

import com.prinorix.app.App;
import com.prinorix.entity.VAST;
import com.prinorix.entity.cues.Poll;
import com.prinorix.entity.cues.additional.PollSubmission;

import org.greenrobot.eventbus.EventBus;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import app.api.request.SectionResponseHandler;
import app.core.network.ApiClient;
import app.events.PollUpdateEvent;
import app.network.request.RequestBuilder;
import timber.log.Timber;

/** Sends a session's poll answers and ad tracking to the content service. */
public class PollSubmitter {
    /** The ad's VAST (null for the main video) and whether its clicks are counted. */
    public VAST vast;
    public boolean clickable;

    /** A vote within the viewer's poll allowance. */
    public void submitPaid(PollSubmission submission) {
        App.instance.appContext.getPollLimiter().record(submission.getPoll());
        submit(submission, false);
    }

    /** A vote made on free-to-play time. */
    public void submitFree(PollSubmission submission) {
        submit(submission, true);
    }

    /** Sends the vote; the service's answer, the poll with its counts, goes to the poll screen. */
    private void submit(PollSubmission submission, boolean free) {
        ApiClient api = App.instance.services.api;
        RequestBuilder request = api.requestFactory.create(api.endpoints.get("poll_vote"));
        request.params.put("poll_id", submission.getPoll().getPrimaryId());
        request.params.put("choice_id", submission.getChoice().getPrimaryId());
        request.params.put("free", String.valueOf(free));
        api.execute("poll_vote", request, new SectionResponseHandler<>(Poll.class, result -> {
            try {
                EventBus.getDefault().post(new PollUpdateEvent(result.getData()));
            } catch (Exception e) {
                Timber.e(e);
            }
        }, request.requestKey));
    }

    public boolean isClickable() {
        return clickable;
    }

    public VAST getVast() {
        return vast;
    }

    /** Calls each tracking address of the ad's {@code event}, off the main thread. */
    public void trackUrls(List<String> urls, String event) {
        for (String url : urls) {
            new Thread(() -> {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    Timber.e(e);
                }
            }).start();
        }
    }
}
