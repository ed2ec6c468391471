package com.inmobi.ads.controllers;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for an ad controller of the InMobi SDK's shrunk build (named e there). */
public class e {
    public final Map<Object, Object> params = new HashMap<>();

    /** Adds the map's entries to the controller's request parameters. */
    public static void t(e controller, Map map) {
        controller.params.putAll(map);
    }
}
