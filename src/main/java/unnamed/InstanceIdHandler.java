/*
 * On any delivered event, locks on the held FirebaseInstanceId.a object and, if its a() returns
 * true, calls h() on its this$0 reference. The check and the call both happen while the lock is
 * held.
 */
package unnamed;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.iid.FirebaseInstanceId;

public final class InstanceIdHandler implements EventHandler {
    public final FirebaseInstanceId.a refresher;

    @Override
    public final void handle(Event event) {
        synchronized (refresher) {
            if (refresher.a()) {
                refresher.this$0.h();
            }
        }
    }

    public InstanceIdHandler(FirebaseInstanceId.a refresher) {
        this.refresher = refresher;
    }
}
