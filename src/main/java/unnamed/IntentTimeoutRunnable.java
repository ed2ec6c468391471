package unnamed;

import android.content.Intent;
import android.util.Log;

public final class IntentTimeoutRunnable implements Runnable {
    public final Intent intent;
    public final IntentTimeoutHandler timeoutHandler;

    @Override
    public final void run() {
        String action = this.intent.getAction();
        // 61 is the length of the fixed text, 41 plus 20 characters, so the builder is sized for
        // the action plus both pieces. A null action is appended as "null".
        StringBuilder builder = new StringBuilder(StringHelper.capacityFor(action, 61));
        builder.append("Service took too long to process intent: ").append(action).append(" App may get closed.");
        String message = builder.toString();
        Log.w("EnhancedIntentService", message);
        // The warning is logged before onTimeout, so it is written even if the handler throws.
        this.timeoutHandler.onTimeout();
    }

    public IntentTimeoutRunnable(IntentTimeoutHandler handler, Intent intent) {
        this.timeoutHandler = handler;
        this.intent = intent;
    }
}
