/*
 * Static settings of the report button: an on/off flag, a recipient and a copy address.
 */
package com.drasanix.brazil.models.dialog;

public class ChannelReportSupportModel {
    public static boolean is_channel_report = false;
    public static String email_id = "";
    public static String cc_email_id = "";
}
