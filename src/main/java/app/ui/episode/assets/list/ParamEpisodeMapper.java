/*
 * Shared stateless mapper that reads the serializable stored under param_episode in a Bundle. A
 * missing key yields null.
 */
package app.ui.episode.assets.list;

import android.os.Bundle;

import java8.util.function.Function;

public final class ParamEpisodeMapper implements Function {
    public static final ParamEpisodeMapper INSTANCE = new ParamEpisodeMapper();

    @Override
    public final Object apply(Object o) {
        Bundle bundle = (Bundle)o;
        return bundle.getSerializable("param_episode");
    }
}
