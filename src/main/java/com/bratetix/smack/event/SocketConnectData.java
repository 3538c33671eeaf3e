/*
 * Serializable bundle of chat-socket connection settings. It defaults push to on, resource to
 * "android", room to "room" and port to 5222.
 */
package com.bratetix.smack.event;

import java.io.Serializable;

public class SocketConnectData implements Serializable {
    public String token;
    public String userid;
    public String nickname;
    public int smallicon;
    public int largeicon;
    public boolean isPushOn = true;
    public String resource = "android";
    public String chat_host;
    public String roomname = "room";
    public int port = 5222;
}
