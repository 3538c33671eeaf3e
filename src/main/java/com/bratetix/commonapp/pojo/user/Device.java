package com.bratetix.commonapp.pojo.user;

import java.io.Serializable;

/**
 * One device a user has signed in on, as the server lists it.
 */
public class Device implements Serializable {
}
