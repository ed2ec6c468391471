package com.google.firebase.database.core;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Firebase database's Path: the keys of a slash-separated path. */
public final class Path {
    public final List<String> keys = new ArrayList<>();

    public Path(String path) {
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Path && keys.equals(((Path) other).keys);
    }

    @Override
    public int hashCode() {
        return keys.hashCode();
    }
}
