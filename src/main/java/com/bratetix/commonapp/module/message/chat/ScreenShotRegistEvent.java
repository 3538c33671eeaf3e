package com.bratetix.commonapp.module.message.chat;

import java.io.Serializable;

/**
 * A limited picture at itemPosition is being viewed: the chat watches for screenshots while it is
 * shown.
 */
public class ScreenShotRegistEvent implements Serializable {
    /**
     * Index in the chat list of the limited picture now being viewed.
     */
    public int itemPosition;
}
