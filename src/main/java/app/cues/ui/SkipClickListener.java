/*
 * Cancels the offering when skip is pressed, then opens the link of the cue being shown, if it has
 * one.
 */
package app.cues.ui;

import android.text.TextUtils;
import android.view.View;

import com.prinorix.entity.cues.Cue;
import com.prinorix.entity.cues.ProductOffering;

import app.cues.session.PlaybackSession;
import app.main.ui.cues.ProductOfferingFragment;
import app.navigation.LinkOpener;

/** The skip button: the offering is cancelled and the cue's link, if any, opens. */
public final class SkipClickListener implements View.OnClickListener {

    public final ProductOfferingFragment fragment;
    public final ProductOffering.Skip skip;

    public SkipClickListener(ProductOfferingFragment cueFragment, ProductOffering.Skip skip) {
        fragment = cueFragment;
        this.skip = skip;
    }

    @Override
    public final void onClick(View v) {
        // The playback session's cue is preferred. Without a session, it falls back to the
        // fragment's own cue, which may be null.
        Cue cue = (Cue) fragment.getPlaybackOptional().f(PlaybackSession::getCue).j(fragment.cue);
        // Cancelling happens even when there is no link to open.
        fragment.onCancelled();
        if (cue != null && !TextUtils.isEmpty(cue.getLink())) {
            LinkOpener.openLink(cue.getLink());
        }
    }
}
