/*
 * Empty Serializable type with no fields; an instance carries only its type.
 */
package com.bratetix.smack.event;

import java.io.Serializable;

public class SocketDisConnectData implements Serializable {
}
