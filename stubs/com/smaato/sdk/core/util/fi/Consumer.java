package com.smaato.sdk.core.util.fi;

/** Stand-in for the Smaato ad SDK's Consumer. */
public interface Consumer<T> {
    void accept(T value);
}
