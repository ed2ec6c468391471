/*
 * Settings of the player's two first-run guides, one shared instance each: is_guide turns a guide
 * on, and the title and description fill its text.
 */
package com.drasanix.brazil.models;

public class Guide_Model {
    public static Guide_Model guide_video_player_report_channel = new Guide_Model();
    public static Guide_Model guide_video_player_chromecast = new Guide_Model();

    public boolean is_guide = false;
    public String guide_title = "";
    public String guide_description = "";
}
