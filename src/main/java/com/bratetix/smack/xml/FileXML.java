/*
 * Carries a chat file message as a Smack extension element. The fields are filled through the
 * setters, and toXML writes them as a fileinfo element with one child tag per field, taking the
 * element name from getElementName. Being Serializable lets the whole object be stored or passed
 * along as it is.
 */
package com.bratetix.smack.xml;

import java.io.Serializable;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.StringUtils;

/**
 * A file message: type (1 picture, 2 voice, 14 video, 15 gif), voice length, the file URL, how
 * often a picture may be viewed (-1 no limit) and the picture id (its send time).
 */
public class FileXML implements ExtensionElement, Serializable {

    private int type;
    private long time;
    private String filename;
    private int reviewcount;
    private String picid;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getReviewcount() {
        return reviewcount;
    }

    public void setReviewcount(int reviewcount) {
        this.reviewcount = reviewcount;
    }

    public String getPicid() {
        return picid;
    }

    public void setPicid(String picid) {
        this.picid = picid;
    }

    @Override
    public String getElementName() {
        return "fileinfo";
    }

    @Override
    public String getNamespace() {
        return "fileinfoxml";
    }

    /**
     * Each field is written as a child tag of <fileinfo>, XML-escaped, in declaration order.
     */
    @Override
    public CharSequence toXML() {
        // Example: type 1, time 0, filename "a&b.jpg", reviewcount -1 and picid "9" give
        // <fileinfo><type>1</type><time>0</time><filename>a&amp;b.jpg</filename><reviewcount>-1</reviewcount><picid>9</picid></fileinfo>.
        // The numbers are written as plain decimals, and the opening tag holds no namespace
        // attribute.
        StringBuilder builder = new StringBuilder();
        builder.append("<").append(getElementName()).append(">");
        builder.append("<type>").append(type).append("</type>");
        builder.append("<time>").append(time).append("</time>");
        builder.append("<filename>").append(StringUtils.escapeForXML(filename)).append("</filename>");
        builder.append("<reviewcount>").append(reviewcount).append("</reviewcount>");
        builder.append("<picid>").append(StringUtils.escapeForXML(picid)).append("</picid>");
        builder.append("</").append(getElementName()).append(">");
        return builder.toString();
    }
}
