package com.bratetix.commonapp.pojo.room;

import java.io.Serializable;

/**
 * One picture of a room's picture list (only its type is used here).
 */
public class RoomAdv implements Serializable {
}
