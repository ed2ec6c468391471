package com.smaato.sdk.video.vast.model;

/** Stand-in for the Smaato ad SDK's VAST icon, with its builder. */
public class Icon {

    public static class Builder {
        public Float pxRatio;

        public Builder setPxRatio(Float pxRatio) {
            this.pxRatio = pxRatio;
            return this;
        }
    }
}
