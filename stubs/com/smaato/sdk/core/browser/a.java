package com.smaato.sdk.core.browser;

/** Stand-in for the Smaato ad SDK's shrunk browser presenter, a. */
public class a {
}
