package app.core.service;

import androidx.lifecycle.MutableLiveData;

import com.prinorix.entity.CODESContentObject;

/**
 * An inline player of a list item (a showcase's first video): the item it holds and its state,
 * which screens observe to mark the item that plays.
 */
public class Player {

    public enum State { IDLE, PLAYING, PAUSED, STOPPED }

    public final MutableLiveData<State> state = new MutableLiveData<>(State.IDLE);
    private CODESContentObject content;

    public CODESContentObject getContent() {
        return content;
    }

    public State getState() {
        return state.getValue();
    }

    public void play(CODESContentObject content) {
        this.content = content;
        state.setValue(State.PLAYING);
    }

    /** Pauses a playing item; anything else is left as it is. */
    public void pause() {
        if (state.getValue() == State.PLAYING)
            state.setValue(State.PAUSED);
    }

    /** Plays a paused item again. */
    public void resume() {
        if (state.getValue() == State.PAUSED)
            state.setValue(State.PLAYING);
    }

    public void stop() {
        content = null;
        state.setValue(State.STOPPED);
    }
}
