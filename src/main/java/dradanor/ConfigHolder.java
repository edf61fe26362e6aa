/*
 * Holds the active key-value configuration as a single volatile reference. update copies the given
 * map into a new unmodifiable map and swaps it in whole, so a reader sees either the old map or
 * the new one. Null resets it to an empty map.
 */
package dradanor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 当前生效的配置（键到值），新配置整份替换旧的
 */
public final class ConfigHolder {
    private static volatile Map<String, String> current = Collections.emptyMap();

    private ConfigHolder() {
    }

    public static Map<String, String> current() {
        return current;
    }

    public static void update(Map<String, String> config) {
        current = config == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>(config));
    }
}
