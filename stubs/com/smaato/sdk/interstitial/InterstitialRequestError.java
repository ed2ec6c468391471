package com.smaato.sdk.interstitial;

/** Stand-in for the Smaato ad SDK's interstitial load error. */
public class InterstitialRequestError {
}
