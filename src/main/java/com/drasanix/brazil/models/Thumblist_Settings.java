/*
 * A static list of channel groups, created with one empty group so that index 0 exists from the
 * start.
 */
package com.drasanix.brazil.models;

import java.util.ArrayList;
import java.util.List;

public class Thumblist_Settings {
    /** Entry 0 holds the favourites. */
    public static List<ThumbModel> thumb_List = new ArrayList<>(List.of(new ThumbModel()));
}
