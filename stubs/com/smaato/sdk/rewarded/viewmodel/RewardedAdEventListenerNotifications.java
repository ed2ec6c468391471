package com.smaato.sdk.rewarded.viewmodel;

import com.smaato.sdk.rewarded.EventListener;

/** Stand-in for the Smaato ad SDK's rewarded-ad notifier. */
public class RewardedAdEventListenerNotifications {
    public EventListener eventListener;

    /** Makes the listener the one that is told of rewarded-ad events. */
    public static void b(RewardedAdEventListenerNotifications notifications, EventListener listener) {
        notifications.eventListener = listener;
    }
}
