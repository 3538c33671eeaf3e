package com.bratetix.commonapp.pojo.paidan;

import java.io.Serializable;

/**
 * An order (paidan) shown with a chat, as ChatFragment holds it.
 */
public class OrderInfo implements Serializable {
}
