package unnamed;

/**
 * Told when a service has taken too long over an intent; the service that starts
 * IntentTimeoutRunnable hands it in.
 */
public interface IntentTimeoutHandler {
    void onTimeout();
}
