package app.ui.episode.assets.list;

import android.os.Bundle;

import l.a.i0.g_2;

public final class ParamEpisodeMapper implements g_2 {
    public static final ParamEpisodeMapper INSTANCE = new ParamEpisodeMapper();

    @Override
    public final Object apply(Object o) {
        Bundle bundle = (Bundle)o;
        // Returns null when the bundle has no "param_episode" entry.
        return bundle.getSerializable("param_episode");
    }
}
