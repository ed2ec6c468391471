package com.google.firebase.iid;

/** Stand-in for Firebase's instance id, under its shrunk build's names. */
public class FirebaseInstanceId {
    public int syncs;

    /** Starts a token sync. */
    public synchronized void h() {
        syncs++;
    }

    /** Whether auto-init is on for its instance id. */
    public static class a {
        public final FirebaseInstanceId this$0;
        public boolean enabled;

        public a(FirebaseInstanceId instanceId, boolean enabled) {
            this.this$0 = instanceId;
            this.enabled = enabled;
        }

        public boolean a() {
            return enabled;
        }
    }
}
