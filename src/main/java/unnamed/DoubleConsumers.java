package unnamed;

import com.smaato.sdk.core.util.DoubleConsumer;

/**
 * The bodies behind DoubleConsumer.andThen: the chain it makes, and what that chain does with
 * each value.
 */
public final class DoubleConsumers {

    public static DoubleConsumer chain(DoubleConsumer first, DoubleConsumer second) {
        return new DoubleConsumerChain(first, second);
    }

    public static void acceptInOrder(DoubleConsumer first, DoubleConsumer second, double value) {
        first.accept(value);
        second.accept(value);
    }
}
