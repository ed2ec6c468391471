/*
 * Static settings of the cast app: its package and the headers sent with a stream.
 */
package com.drasanix.brazil.models.dialog.support;

public class ChromecastModel {
    public static String cast_package_name = "";
    public static String cast_agent = "";
    public static String cast_referer = "";
}
