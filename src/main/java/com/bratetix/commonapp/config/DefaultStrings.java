/*
 * Constant default nickname and avatar values, extending BaseStrings.
 */
package com.bratetix.commonapp.config;

public class DefaultStrings extends BaseStrings {

    public static final String defaultNickname = "";
    public static final String defaultAvatar = "";
}
