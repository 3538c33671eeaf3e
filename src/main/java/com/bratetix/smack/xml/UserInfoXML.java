/*
 * Carries a sender's avatar, nickname, user id and send time as strings and writes them as a Smack
 * extension element named userinfo under the namespace userinfoxml. Setters fill the fields and
 * toXML reads them; nothing is parsed or checked here.
 */
package com.bratetix.smack.xml;

import java.io.Serializable;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.StringUtils;

/**
 * The sender's profile carried with every chat message: avatar stamp, nickname, user id and the
 * send time in milliseconds.
 */
public class UserInfoXML implements ExtensionElement, Serializable {

    private String avatar;
    private String name;
    private String userid;
    /**
     * Kept as text rather than a number, so toXML escapes it and writes it exactly as it was set.
     */
    private String time;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String getElementName() {
        return "userinfo";
    }

    @Override
    public String getNamespace() {
        return "userinfoxml";
    }

    /**
     * Each field is written as a child tag of <userinfo>, XML-escaped, in declaration order.
     */
    @Override
    public CharSequence toXML() {
        StringBuilder builder = new StringBuilder();
        // The opening and closing tags both come from getElementName, so the element is renamed in
        // one place.
        builder.append("<").append(getElementName()).append(">");
        builder.append("<avatar>").append(StringUtils.escapeForXML(avatar)).append("</avatar>");
        builder.append("<name>").append(StringUtils.escapeForXML(name)).append("</name>");
        builder.append("<userid>").append(StringUtils.escapeForXML(userid)).append("</userid>");
        // Every child value is escaped before it is appended, so a name holding < or & still
        // leaves the <name> element well-formed.
        builder.append("<time>").append(StringUtils.escapeForXML(time)).append("</time>");
        builder.append("</").append(getElementName()).append(">");
        return builder.toString();
    }
}
