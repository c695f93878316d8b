package app.core.player.service.ads;

/** What tells the ads the user's consent (the consent tool). */
public interface ConsentProvider {
    /** Whether a consent answer is stored for the ads to use. */
    boolean isEnabled();
}
