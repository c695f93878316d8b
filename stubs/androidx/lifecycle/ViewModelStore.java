// Stand-in for androidx.lifecycle.ViewModelStore: the ViewModels of one scope, by key.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Keeps a scope's {@link ViewModel}s; {@link #clear()} clears each and forgets them. */
public class ViewModelStore {

    private final Map<String, ViewModel> map = new LinkedHashMap<>();

    public final void put(String key, ViewModel viewModel) {
        ViewModel old = map.put(key, viewModel);
        if (old != null && old != viewModel) {
            old.clear();
        }
    }

    public final ViewModel get(String key) {
        return map.get(key);
    }

    public Set<String> keys() {
        return new HashSet<>(map.keySet());
    }

    public final void clear() {
        for (ViewModel viewModel : new ArrayList<>(map.values())) {
            viewModel.clear();
        }
        map.clear();
    }
}
