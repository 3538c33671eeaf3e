/*
 * Static helper whose only method, doNothing, has an empty body.
 */
package com.bratetix.commonapp.navigation;

public class NavigationUtil {

    public static void doNothing() {

    }


}
