package com.smaato.sdk.core.util;

import unnamed.DoubleConsumers;

/** Stand-in for the Smaato ad SDK's DoubleConsumer. */
public interface DoubleConsumer {
    void accept(double value);

    /** Gives each value to this consumer, then to the next one. */
    default DoubleConsumer andThen(DoubleConsumer next) {
        return DoubleConsumers.chain(this, next);
    }
}
