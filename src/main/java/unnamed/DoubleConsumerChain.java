package unnamed;

import com.smaato.sdk.core.util.DoubleConsumer;

/**
 * Holds two consumers in fixed order and gives each accepted value to both through acceptInOrder.
 * andThen chains this whole pair with the next consumer, so longer chains nest pairs.
 */
public final class DoubleConsumerChain implements DoubleConsumer {
    public final /* synthetic */ DoubleConsumer first;
    public final /* synthetic */ DoubleConsumer second;

    @Override // com.smaato.sdk.core.util.DoubleConsumer
    public final DoubleConsumer andThen(DoubleConsumer doubleConsumer) {
        return DoubleConsumers.chain(this, doubleConsumer);
    }

    public DoubleConsumerChain(DoubleConsumer doubleConsumer, DoubleConsumer doubleConsumer2) {
        this.first = doubleConsumer;
        this.second = doubleConsumer2;
    }

    @Override // com.smaato.sdk.core.util.DoubleConsumer
    public final void accept(double d) {
        DoubleConsumers.acceptInOrder(this.first, this.second, d);
    }
}
