/*
 * Posts a PollChoiceSelectedEvent on the default EventBus and expects a subscriber of
 * ItemSelectedEvent to receive the same PollChoice. This works because EventBus delivers an event
 * to subscribers of its supertypes by default.
 */
package app.core.event;

import static org.junit.Assert.assertSame;

import com.prinorix.entity.cues.PollChoice;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.events.ItemSelectedEvent;

@RunWith(RobolectricTestRunner.class)
public class EventMeetingTest {
    private PollChoice received;

    @Subscribe
    public void onItemSelected(ItemSelectedEvent event) {
        received = event.choice;
    }

    @Test
    public void aPollChoicePickedInAColumnReachesThePoll() {
        PollChoice choice = new PollChoice();
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new PollChoiceSelectedEvent(choice));
        // @Subscribe methods default to the posting thread, so delivery is finished before the
        // unregister and the assertion.
        EventBus.getDefault().unregister(this);
        assertSame(choice, received);
    }
}
