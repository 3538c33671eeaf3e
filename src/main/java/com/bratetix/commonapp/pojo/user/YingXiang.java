package com.bratetix.commonapp.pojo.user;

import java.io.Serializable;

/**
 * One impression tag of a user (主播印象), as the server lists it.
 */
public class YingXiang implements Serializable {
}
