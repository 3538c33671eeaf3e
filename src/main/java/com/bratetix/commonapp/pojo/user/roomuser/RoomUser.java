package com.bratetix.commonapp.pojo.user.roomuser;

import java.io.Serializable;

/**
 * A user listed with a room (guard list), as the server sends it.
 */
public class RoomUser implements Serializable {
}
