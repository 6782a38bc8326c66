package org.apache.etch.util;

import java.util.HashMap;
import java.util.Map;

/**
 * A stand-in for Apache Etch's Resources (Etch is not served here): the named objects handed to a
 * transport, such as key stores and listeners.
 */
public class Resources {

    private final Map<String, Object> values = new HashMap<>();

    public Object put(String key, Object value) {
        return values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }
}
