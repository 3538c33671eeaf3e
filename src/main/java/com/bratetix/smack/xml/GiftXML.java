/*
 * Holds one gift's id, name, count, picture and an integer type, and turns them into a Smack
 * extension element named giftinfo under the namespace giftinfoxml. Callers fill the fields
 * through the setters before toXML is called, and toXML only reads them; the class keeps no other
 * state.
 */
package com.bratetix.smack.xml;

import java.io.Serializable;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.StringUtils;

/**
 * A gift message: gift id, name, count and picture.
 */
public class GiftXML implements ExtensionElement, Serializable {

    private String giftid;
    private String giftname;
    private String giftcount;
    private String giftpic;
    /**
     * If never set it stays 0, and toXML then writes <type>0</type>.
     */
    private int type;

    public String getGiftid() {
        return giftid;
    }

    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public String getGiftcount() {
        return giftcount;
    }

    public void setGiftcount(String giftcount) {
        this.giftcount = giftcount;
    }

    public String getGiftpic() {
        return giftpic;
    }

    public void setGiftpic(String giftpic) {
        this.giftpic = giftpic;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getElementName() {
        return "giftinfo";
    }

    @Override
    public String getNamespace() {
        return "giftinfoxml";
    }

    /**
     * Each field is written as a child tag of <giftinfo>, XML-escaped, in declaration order.
     */
    @Override
    public CharSequence toXML() {
        StringBuilder builder = new StringBuilder();
        // The opening and closing tags both take their name from getElementName, so changing that
        // one string renames the whole element.
        builder.append("<").append(getElementName()).append(">");
        builder.append("<giftid>").append(StringUtils.escapeForXML(giftid)).append("</giftid>");
        builder.append("<giftname>").append(StringUtils.escapeForXML(giftname)).append("</giftname>");
        builder.append("<giftcount>").append(StringUtils.escapeForXML(giftcount)).append("</giftcount>");
        builder.append("<giftpic>").append(StringUtils.escapeForXML(giftpic)).append("</giftpic>");
        // The int is appended as decimal digits, which need no escaping, so 3 becomes
        // <type>3</type>.
        builder.append("<type>").append(type).append("</type>");
        builder.append("</").append(getElementName()).append(">");
        return builder.toString();
    }
}
