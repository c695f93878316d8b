package app.core.channel;

/** The app's billing connection, shared by its screens. */
public class ChannelModule {
    public final ChannelService channelService = new ChannelService();
}
