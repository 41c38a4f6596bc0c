package com.bytedance.sdk.commonsdk.biz.proguard.net;

import com.bytedance.sdk.commonsdk.biz.proguard.config.SdkConfig;

import java.util.HashMap;
import java.util.Set;

/**
 * The class to hold string map.
 */
public final class StringMap {

    public final HashMap<String, String> map;

    /**
     * Initializes a new instance of {@link StringMap}.
     */
    public StringMap() {
        // Starts as a copy of the SdkConfig defaults, so edits here leave the defaults unchanged;
        // clear removes the copied defaults too.
        map = new HashMap<>(SdkConfig.getInstance().getStringDefaults());
    }

    public void clear() {
        map.clear();
    }

    /**
     * Gets the value of given key.
     *
     * @param key Key of the string.
     * @return Value of the given key.
     */
    public String get(String key) {
        return map.get(key);
    }

    /**
     * Gets {@link HashMap} of string.
     */
    public HashMap<String, String> getMap() {
        // Returns the live map; writes through it skip put's null checks.
        return map;
    }

    /**
     * Gets all keys of string.
     */
    public Set<String> getKeys() {
        return map.keySet();
    }

    /**
     * Returns {@code true} if string map is empty.
     */
    public boolean isEmpty() {
        return map == null || map.isEmpty();
    }

    /**
     * Puts the key / value to string map.
     */
    public void put(String key, String value) {
        // Null keys and values are dropped, so entries added through put are never null.
        if (key == null || value == null) {
            return;
        }
        map.put(key, value);
    }

    /**
     * Removes given key from string map.
     *
     * @param key The specified key to remove.
     */
    public void remove(String key) {
        if (key == null) {
            return;
        }
        map.remove(key);
    }

}
