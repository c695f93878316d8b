package l.a.l_2;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

import java8.util.Maps;

/**
 * Stand-in for streamsupport's immutable one-entry map (what java8.util.Maps.of(k, v) makes)
 * under the shrunk name the files use. The map is the real one; this class hands on to it.
 */
public final class g_2<K, V> extends AbstractMap<K, V> {
    private final Map<K, V> map;

    public g_2(K key, V value) {
        this.map = Maps.of(key, value);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return map.entrySet();
    }
}
