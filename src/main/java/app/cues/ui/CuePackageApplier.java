/*
 * Takes a poll handed in as a plain object, keeps it on the PollFragment and fills the fragment's
 * title and subtitle from it. The first time a poll arrives, it also builds a one-column section
 * whose rows load the poll's choices from the service, and asks the fragment to show that page.
 * Later calls only refresh the texts.
 */
package app.cues.ui;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prinorix.entity.cues.Poll;
import com.prinorix.entity.cues.PollChoice;

import app.api.NetworkHolder;
import app.style.HeadersProvider;

import java8.util.function.Consumer;

/**
 * Shows the cue's poll: its question, its description and the votes each choice has, and its
 * choices as a column that the service lists (get_row of the poll).
 */
public final class CuePackageApplier implements Consumer {

    public final PollFragment fragment;

    public CuePackageApplier(PollFragment pollFragment) {
        fragment = pollFragment;
    }

    @Override
    public final void accept(Object object) {
        Poll poll = (Poll) object;
        // The poll is stored before the view check, so the fragment keeps it even when its views
        // don't exist yet.
        fragment.poll = poll;
        if (fragment.titleView == null) {
            return;
        }
        fragment.titleView.setText(poll.getName());
        StringBuilder counts = new StringBuilder();
        for (PollChoice choice : poll.getChoices()) {
            if (counts.length() > 0) {
                counts.append("   ");
            }
            // Choices are joined by three spaces: choices Yes with 4 votes and No with 2 give
            // "Yes: 4   No: 2".
            counts.append(choice.getName()).append(": ").append(choice.getVotes());
        }
        String description = poll.getDescription();
        if (TextUtils.isEmpty(description)) {
            fragment.subtitleView.setText(counts);
        } else {
            // With both a description and counts, the description goes above the counts on its own
            // line. A poll with no choices shows the description alone.
            fragment.subtitleView.setText(counts.length() > 0 ? description + "\n" + counts : description);
        }
        // The section is built only once per fragment, so a later poll keeps the columns of the
        // first one.
        if (fragment.section == null) {
            fragment.section = choicesSection(poll);
            fragment.showGroupPage(fragment.groupIndex, "poll_choices", false);
        }
    }

    /** A section of one column, the poll's choices. */
    private static HeadersProvider choicesSection(Poll poll) {
        // The keys below must match what HeadersProvider's Gson mapping reads. The section id is
        // "poll:" plus the poll's primary id, and that id is also the row's poll_id parameter.
        JsonObject parameters = new JsonObject();
        parameters.addProperty("poll_id", poll.getPrimaryId());
        JsonObject column = new JsonObject();
        column.addProperty("title", poll.getName());
        column.addProperty("type", "poll_choices");
        column.addProperty("endpoint", "get_row");
        column.add("parameters", parameters);
        JsonArray columns = new JsonArray();
        columns.add(column);
        JsonObject section = new JsonObject();
        section.addProperty("id", "poll:" + poll.getPrimaryId());
        section.addProperty("title", poll.getName());
        section.add("columns", columns);
        return NetworkHolder.GSON.fromJson(section, HeadersProvider.class);
    }
}
