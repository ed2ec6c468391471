package com.google.firebase.database.core.utilities;

import com.google.firebase.database.core.Path;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Firebase database's ImmutableTree: values by path, unchanged once made. */
public final class ImmutableTree<T> {

    public interface TreeVisitor<T, R> {
        R onNodeValue(Path relativePath, T value, R accum);
    }

    private final Map<Path, T> values;

    public ImmutableTree() {
        this(new LinkedHashMap<>());
    }

    private ImmutableTree(Map<Path, T> values) {
        this.values = values;
    }

    public T get(Path path) {
        return values.get(path);
    }

    public ImmutableTree<T> set(Path path, T value) {
        Map<Path, T> copy = new LinkedHashMap<>(values);
        copy.put(path, value);
        return new ImmutableTree<>(copy);
    }

    /** Visits each value in turn, carrying the visitor's result from one to the next. */
    public <R> R fold(R accum, TreeVisitor<? super T, R> visitor) {
        for (Map.Entry<Path, T> entry : values.entrySet()) {
            accum = visitor.onNodeValue(entry.getKey(), entry.getValue(), accum);
        }
        return accum;
    }
}
