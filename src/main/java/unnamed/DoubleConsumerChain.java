/*
 * Joins two double consumers into one. accept hands both of them and the value to
 * DoubleConsumers.acceptInOrder. andThen passes this chain and a further consumer to
 * DoubleConsumers.chain.
 */
package unnamed;

import com.smaato.sdk.core.util.DoubleConsumer;

public final class DoubleConsumerChain implements DoubleConsumer {
    public final DoubleConsumer first;
    public final DoubleConsumer second;

    @Override
    public final DoubleConsumer andThen(DoubleConsumer next) {
        return DoubleConsumers.chain(this, next);
    }

    public DoubleConsumerChain(DoubleConsumer first, DoubleConsumer second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(double value) {
        DoubleConsumers.acceptInOrder(this.first, this.second, value);
    }
}
