/*
 * Runs once processing of an intent has taken too long. It logs a warning with the intent's action
 * under the EnhancedIntentService tag and then calls onTimeout on the handler given to the
 * constructor.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

public final class IntentTimeoutRunnable implements Runnable {
    public final Intent intent;
    public final IntentTimeoutHandler timeoutHandler;

    @Override
    public final void run() {
        String action = this.intent.getAction();
        // A null action is written as "null".
        Log.w("EnhancedIntentService", "Service took too long to process intent: " + action + " App may get closed.");
        this.timeoutHandler.onTimeout();
    }

    public IntentTimeoutRunnable(IntentTimeoutHandler handler, Intent intent) {
        this.timeoutHandler = handler;
        this.intent = intent;
    }
}
