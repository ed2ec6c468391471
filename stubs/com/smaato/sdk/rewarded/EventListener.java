package com.smaato.sdk.rewarded;

/** Stand-in for the Smaato ad SDK's rewarded-ad listener. */
public interface EventListener {
}
