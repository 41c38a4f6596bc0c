package com.bytedance.sdk.commonsdk.biz.proguard.net;

import com.bytedance.sdk.commonsdk.biz.proguard.config.SdkConfig;

import java.util.HashMap;
import java.util.Set;

/**
 * The class to hold object map.
 */
public final class ObjectMap {

    public final HashMap<String, Object> map;

    /**
     * if the objectMap object is enabled.
     */
    public boolean enabled;

    /**
     * Initializes a new instance of {@link ObjectMap}.
     */
    public ObjectMap() {
        // Copies the SdkConfig object defaults; edits and clear here leave the defaults unchanged.
        map = new HashMap<>(SdkConfig.getInstance().getObjectDefaults());
    }

    public void clear() {
        map.clear();
    }

    /**
     * Gets the object of given key.
     *
     * @param key Key of the object.
     * @return Object of the given key.
     */
    public Object get(String key) {
        return map.get(key);
    }

    /**
     * Gets all keys of object.
     */
    public Set<String> getKeys() {
        return map.keySet();
    }

    /**
     * Gets {@link HashMap} of object.
     */
    public HashMap<String, Object> getMap() {return map;}

    /**
     * Returns {@code true} if object map is empty.
     */
    public boolean isEmpty() {
        return map == null || map.isEmpty();
    }

    /**
     * Determines whether given object map is enabled.
     */
    public boolean isEnabled() {
        // enabled is false until setEnabled; clear, put and remove never change it.
        return enabled;
    }

    /**
     * Puts the key / value to object map.
     */
    public void put(String key, Object value) {
        // Null keys and values are dropped, so put never stores null.
        if (key == null || value == null) {
            return;
        }
        map.put(key, value);
    }

    /**
     * Removes given key from object map.
     *
     * @param key The specified key to remove.
     */
    public void remove(String key) {
        if (key == null) {
            return;
        }
        map.remove(key);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
