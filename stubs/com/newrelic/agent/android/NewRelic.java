/*
 * Stand-in for the monitoring agent, which is not served here: it keeps what it was given and
 * sends nothing.
 */
package com.newrelic.agent.android;

import java.util.HashMap;
import java.util.Map;

public class NewRelic {

    private static String userId;
    private static final Map<String, String> attributes = new HashMap<>();

    public static boolean setUserId(String id) {
        userId = id;
        return true;
    }

    public static boolean setAttribute(String name, String value) {
        attributes.put(name, value);
        return true;
    }
}
