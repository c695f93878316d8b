package com.prinorix.network.content;

/**
 * A section answered by get_section (a user's profile, stats, the leaderboard). Its callers cast
 * it to app.style.HeadersProvider, so it is to extend that class once it exists; until then it
 * carries nothing.
 */
public class SectionContent {
}
