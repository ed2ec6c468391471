/*
 * Static ad setting: whether the player shows its banner ad.
 */
package com.drasanix.brazil.models.ads;

public class Admob_Settings {
    public static boolean is_stream_player_banner_ads = false;
}
