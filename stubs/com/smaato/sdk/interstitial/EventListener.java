package com.smaato.sdk.interstitial;

/** Stand-in for the Smaato ad SDK's interstitial listener. */
public interface EventListener {
    void onAdFailedToLoad(InterstitialRequestError error);
}
