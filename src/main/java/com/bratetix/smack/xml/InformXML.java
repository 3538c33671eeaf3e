package com.bratetix.smack.xml;

import java.io.Serializable;

import org.jivesoftware.smack.packet.ExtensionElement;

/**
 * A notice about an earlier message: informtype "0" means the peer took a screenshot of the
 * message picscreenshotid.
 */
public class InformXML implements ExtensionElement, Serializable {

    /**
     * A string, so compare it with equals("0"), not ==.
     */
    private String informtype;
    private String picscreenshotid;

    public String getInformtype() {
        return informtype;
    }

    public void setInformtype(String informtype) {
        this.informtype = informtype;
    }

    public String getPicscreenshotid() {
        return picscreenshotid;
    }

    public void setPicscreenshotid(String picscreenshotid) {
        this.picscreenshotid = picscreenshotid;
    }

    @Override
    public String getElementName() {
        // Together with getNamespace this pair names the extension; a reader must be registered
        // for the same pair.
        return "informinfo";
    }

    @Override
    public String getNamespace() {
        return "informinfoxml";
    }

    /**
     * Each field is written as a child tag of <informinfo>, unescaped, in declaration order.
     */
    @Override
    public CharSequence toXML() {
        // Null fields are written as the text null, so an unset informtype reads back as "null",
        // not "0".
        StringBuilder builder = new StringBuilder();
        builder.append("<").append(getElementName()).append(">");
        builder.append("<informtype>").append(informtype).append("</informtype>");
        builder.append("<picscreenshotid>").append(picscreenshotid).append("</picscreenshotid>");
        builder.append("</").append(getElementName()).append(">");
        return builder.toString();
    }
}
