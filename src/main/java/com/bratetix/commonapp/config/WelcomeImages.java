/*
 * Format pattern for welcome image names, e.g. index 1 gives welcomeimg1.png.
 */
package com.bratetix.commonapp.config;

public class WelcomeImages {

    public static final String welcomeImageFormat = "welcomeimg%d.png";
}
