package com.smaato.sdk.video.vast.parser;

import java.util.List;

/** Stand-in for the Smaato ad SDK's VAST wrapper parser. */
public class WrapperParser {

    /** Collects a parse error. */
    public static void h(List errors, Exception error) {
        errors.add(error);
    }
}
