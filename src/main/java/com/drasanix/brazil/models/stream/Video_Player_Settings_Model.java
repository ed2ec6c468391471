/*
 * Static settings of the trial bars over the player: whether trial mode is on, the height in dp,
 * the colours as strings and the texts.
 */
package com.drasanix.brazil.models.stream;

public class Video_Player_Settings_Model {
    public static boolean is_trial_version = true;
    public static int trial_version_height = 40;
    public static String trial_version_bg_color = "";
    public static String trial_version_text_color = "";
    public static String trial_version_top_text = "";
    public static String trial_version_bottom_text = "";
}
