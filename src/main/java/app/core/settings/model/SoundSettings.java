package app.core.settings.model;

/** The sound settings of live channels. */
public final class SoundSettings {

    /** How a live channel's mute works: no mute button, or a button with the sound off or on first. */
    public enum MuteState {
        DISABLED, MUTED, UNMUTED
    }
}
