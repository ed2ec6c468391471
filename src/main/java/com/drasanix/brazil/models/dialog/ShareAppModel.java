/*
 * Static text that the player's share button sends.
 */
package com.drasanix.brazil.models.dialog;

public class ShareAppModel {
    public static String share_message_app = "";
}
