/*
 * Static flags for the cast feature: whether it is offered and whether it was bought.
 */
package com.drasanix.brazil.models;

public class Supports_Availability_Model {
    public static boolean is_cast_support = false;
    public static boolean is_purchased_cast = false;
}
