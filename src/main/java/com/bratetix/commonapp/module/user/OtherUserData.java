package com.bratetix.commonapp.module.user;

import com.bratetix.commonapp.pojo.user.User;

/**
 * Another user's profile, posted by UserRepository.loadOtherUser; user is null when loading failed.
 */
public class OtherUserData {
    /**
     * Tag of the requester, matching this answer to the screen that asked.
     */
    public int hashCode;
    public String userid;
    public String usernumber;
    public User user;
}
