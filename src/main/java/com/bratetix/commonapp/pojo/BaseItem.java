package com.bratetix.commonapp.pojo;

import java.io.Serializable;

/**
 * Base of the list entries the server sends (live, video, dynamic and message lists).
 */
public class BaseItem implements Serializable {
}
