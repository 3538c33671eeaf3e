/*
 * Serializable pair of public fields; hashCode is an int field and does not override
 * Object.hashCode().
 */
package com.bratetix.commonapp.module.user;

import com.bratetix.commonapp.cache.user.UserCache;

import java.io.Serializable;

public class NotifyUserData implements Serializable {
    public int hashCode;
    public UserCache userCache;
}
